/*
 * Records the row selected with the D-pad in the adapter and redraws the list, so only that row
 * shows its action layout and takes focus. Losing the selection changes nothing.
 */
package com.evdavan.tvstore.ui.update;

import android.view.View;
import android.widget.AdapterView;

class UpdateItemSelectedListener implements AdapterView.OnItemSelectedListener{
    final UpdateActivity activity;
    
    UpdateItemSelectedListener(UpdateActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.selectedPosition = position;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        
    }

}
