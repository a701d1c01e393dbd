/*
 * Supplies the shared list plumbing for the adapters below. It holds the context, an inflater
 * built from that context, the item list and two focus target ids that subclasses fill in. It
 * answers the count, item and id lookups, so a subclass only has to build rows in getView.
 */
package com.evdavan.tvstore.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected LayoutInflater inflater;
    /**
     * -1 means no focus target has been set; the subclass constructors overwrite both ids.
     */
    protected int focusDownId = -1;
    protected int focusUpId = -1;

    public Context context;
    public List<T> items;
    public BaseListAdapter( Context context,
            List<T> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list shows nothing instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
