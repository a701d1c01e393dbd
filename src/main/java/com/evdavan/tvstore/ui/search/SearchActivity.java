/*
 * Search screen made of an input fragment and a result fragment, plus a conditions dialog that the
 * menu key opens and closes. Keyword searches and the dialog's category and order choices both end
 * in resultFragment.search: keyword searches pass both ids as 0, and condition searches pass a
 * null keyword. The dialog is created on first use and then only hidden and shown again, so its
 * chosen ids stay until the activity is destroyed.
 */
package com.evdavan.tvstore.ui.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.util.AnalyticsHelper;

public class SearchActivity  extends FragmentActivity{
	private SearchFragment inputFragment;
	private SearchResultFragment resultFragment;
	private SearchConditionsDialog conditionsDialog;
	/**
	 * Called only on a fresh start. Each fragment is created if not already held, and both are
	 * added in one transaction.
	 */
	private void addFragments(){
		FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (null == inputFragment) {
            inputFragment = (SearchFragment) Fragment.instantiate(this, SearchFragment.class.getName());
        }
        transaction.add(R.id.search_input_fragment, inputFragment);
        
        if(null == resultFragment) {
            resultFragment = (SearchResultFragment) Fragment.instantiate(this, SearchResultFragment.class.getName());
        }
        transaction.add(R.id.search_result_fragment, resultFragment);
        transaction.commit();
	}
	
	private void toggleConditions(){
	    if(conditionsDialog != null && conditionsDialog.isShowing()) {
	        hideConditions();
	    } else{
	        showConditions();
	    }
	}
	
	public void showConditions(){
	    if(conditionsDialog == null){
	        conditionsDialog = new SearchConditionsDialog(this);
	    }
	    if(!conditionsDialog.isShowing()){
	        conditionsDialog.show();
	    }
    }
	
	public void searchByCondition(int categoryId, int orderId){
	    // Needs resultFragment, which onCreate sets on both the fresh path and the restored path.
	    resultFragment.search(null, categoryId, orderId);
	}
	
	public void searchByKeyword(String keyword){
	    resultFragment.search(keyword, 0,0);
	}

	public void hideConditions(){
	    if(conditionsDialog != null && conditionsDialog.isShowing()){
	        // hide() rather than dismiss() keeps the dialog and its selections for the next show.
	        conditionsDialog.hide();
	    }
	}
	
	public void resetResults(){
	    resultFragment.clearResults();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        if (savedInstanceState != null) {
            // the manager has restored both fragments into their containers
            FragmentManager fm = getSupportFragmentManager();
            inputFragment = (SearchFragment) fm.findFragmentById(R.id.search_input_fragment);
            resultFragment = (SearchResultFragment) fm.findFragmentById(R.id.search_result_fragment);
            return;
        }
        addFragments();
    }
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        if (conditionsDialog != null) {
            // Dismissing the dialog before the activity goes away keeps its window from leaking.
            conditionsDialog.dismiss();
        }
    }
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        switch (keyCode) {
            // Menu toggles the conditions dialog and is consumed; every other key gets the default
            // handling.
            case KeyEvent.KEYCODE_MENU:
                toggleConditions();
                ret = true;
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
    
    @Override
    public void onPause() {
            super.onPause();
            AnalyticsHelper.trackPause(this);
    }
    

    @Override
    protected void onResume() {
            super.onResume();
            AnalyticsHelper.trackResume(this);
    }
}
