/*
 * Gives Gson the CategoryListResult type used to parse the cached category JSON in
 * SearchConditionsDialog.
 */
package com.evdavan.tvstore.ui.search;

import com.google.gson.reflect.TypeToken;
import com.evdavan.tvstore.bean.CategoryListResult;

class CategoryTypeToken extends TypeToken<CategoryListResult>{
    final SearchConditionsDialog dialog;
    CategoryTypeToken(SearchConditionsDialog dialog) {
        this.dialog = dialog;
    }}
