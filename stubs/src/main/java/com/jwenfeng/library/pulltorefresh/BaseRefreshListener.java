// Stand-in for the PullToRefresh library (com.jwenfeng): callbacks of PullToRefreshLayout.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
