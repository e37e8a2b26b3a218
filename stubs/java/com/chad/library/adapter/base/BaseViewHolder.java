// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): only the calls this app makes.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holder with view lookup by id and the ids of child views that report taps.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final Set<Integer> mChildClickViewIds = new LinkedHashSet<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    public <T extends View> T getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Registers a child view whose taps reach an OnItemChildClickListener.
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        mChildClickViewIds.add(viewId);
        return this;
    }

    public Set<Integer> getChildClickViewIds() {
        return mChildClickViewIds;
    }
}
