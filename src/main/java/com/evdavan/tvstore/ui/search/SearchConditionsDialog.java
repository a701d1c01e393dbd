/*
 * Dialog for picking a category and a sort order for the search screen. The constructor fills the
 * category list from cached JSON, with an added All entry of id 0. It fills the order list from
 * two resource arrays, then wires listeners that write categoryId and orderId into this dialog and
 * rerun the owning SearchActivity's search. The listener classes read those two fields and both
 * adapters directly. onKeyDown steers d-pad focus between the confirm button and the two lists.
 */
package com.evdavan.tvstore.ui.search;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.Gson;
import com.evdavan.tvstore.R;
import com.evdavan.tvstore.bean.Category;
import com.evdavan.tvstore.bean.CategoryListResult;
import com.evdavan.tvstore.bean.SearchConditionOrderBean;
import com.evdavan.tvstore.cache.SettingsPrefs;
import com.evdavan.tvstore.ui.adapter.CategoryAdapter;
import com.evdavan.tvstore.ui.adapter.SearchOrderAdapter;
import com.evdavan.tvstore.util.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchConditionsDialog extends Dialog{

    ListView categoryList;
    ListView orderList;
    private Button  confirmButton;
    Context context;  
    int categoryId = 0;
    int orderId = 0;
    CategoryAdapter categoryAdapter;
    SearchOrderAdapter orderAdapter;
    public SearchConditionsDialog(Context context) {
        super(context, R.style.CustomeDialog);
        this.context = context;
        initViews();
        
    }
    
    private void initViews(){
        setContentView(R.layout.dialog_search_conditions);
        categoryList = (ListView) findViewById(R.id.dialog_category_list);
        orderList = (ListView) findViewById(R.id.dialog_order_list);
        confirmButton = (Button) findViewById(R.id.dialog_confirm_button);
        loadData();
        categoryList.setOnItemSelectedListener(new CategorySelectedListener(this));
        categoryList.setOnItemClickListener(new CategoryClickListener(this));
        orderList.setOnItemSelectedListener(new OrderSelectedListener(this));
        orderList.setOnItemClickListener(new OrderClickListener(this));
        confirmButton.setOnClickListener(new ResetClickListener(this));
    }
    
    private void loadData(){
        String json = SettingsPrefs.getCategoryList(context);
        // With no cached JSON, or a result without categories, no category adapter is created and
        // the category list stays empty.
        if(!TextUtils.isEmpty(json)) {
            final Gson gson = new Gson();
            final Type type = new CategoryTypeToken(this).getType();
            CategoryListResult result = gson.fromJson(json, type);
            // This local list shadows the categoryList field, so the ListView is reached through
            // this.categoryList below.
            List<Category> categoryList = result.getCategories();
            if(categoryList != null) {
                Category all = new Category();
                all.setName(context.getResources().getString(R.string.all));
                all.setId(0);
                // The All entry goes first with id 0, matching the initial categoryId of 0.
                categoryList.add(0, all);
                categoryAdapter = new CategoryAdapter(context, categoryList);
                this.categoryList.setAdapter(categoryAdapter);
            }
        }
        List<SearchConditionOrderBean> order = new ArrayList<SearchConditionOrderBean>();
        String[] orderNames = context.getResources().getStringArray(R.array.orderlist);
        int[] orderIds = context.getResources().getIntArray(R.array.orderlist_id);
        // Names and ids are paired by index, so the id array must be at least as long as the name
        // array, or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0;i<orderNames.length; i++){
            SearchConditionOrderBean orderBean = new SearchConditionOrderBean();
            orderBean.setName(orderNames[i]);
            orderBean.setId(orderIds[i]);
            order.add(orderBean);
        }
        orderAdapter = new SearchOrderAdapter(context, order);
        this.orderList.setAdapter(orderAdapter);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        switch (keyCode) {
        // Menu closes the dialog from inside it; like every key not passed to super, it is
        // consumed.
        case KeyEvent.KEYCODE_MENU:
            this.dismiss();
            break;
        default:
            View currentView = getCurrentFocus();
            LogUtils.log("SearchConditionsDialog" + getCurrentFocus() + ","+"tag:" + currentView.getTag());
            // Right from the confirm button wraps focus to the first category row; right anywhere
            // else gets the default handling.
            if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if(currentView.getId() == R.id.dialog_confirm_button) {
                    categoryList.requestFocus();
                    categoryList.setSelection(0);
                } else {
                    ret = super.onKeyDown(keyCode, event);
                }
            } else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left from the order list goes to the category list, and from anywhere else to
                // the confirm button; left is always consumed.
                if(orderList.hasFocus()) {
                    categoryList.requestFocus();
                } else {
                    confirmButton.requestFocus();
                }
            } else {
                ret = super.onKeyDown(keyCode, event);
            }
            break;
        }
        return ret;
    }
    
}
