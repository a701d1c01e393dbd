/*
 * Holds the category list that Gson parses from a reply's categories field.
 */
package com.evdavan.tvstore.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryListResult {
    @SerializedName("categories")
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
