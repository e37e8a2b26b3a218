// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only the calls this app makes.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when a refresh starts.
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
