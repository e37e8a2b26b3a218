// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only the calls this app makes.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout handed to the refresh and load-more listeners.
 */
public interface RefreshLayout {
}
