/*
 * Base for RecyclerView list entries: each carries an integer view type and an optional adapter
 * reference, and subclasses must fill an ItemViewHolder in bind.
 */
package app.recycler.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import common.core.adapter.ItemViewHolder;

public abstract class AdapterItem {

    public int type;
    public RecyclerView.Adapter adapter;

    public AdapterItem(int type) {
        this.type = type;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public int getType() {
        return type;
    }

    /**
     * No-op hook; subclasses may override it to use the Context.
     */
    public void attach(Context context) {
    }

    public abstract void bind(ItemViewHolder holder);

}
