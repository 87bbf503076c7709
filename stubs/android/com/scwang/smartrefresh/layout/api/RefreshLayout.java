// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which the Maven registry does not serve.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners see it.
 */
public interface RefreshLayout {

    /**
     * true: the list has no more pages, so pulling up no longer loads; false: loading more is on again.
     */
    void setNoMoreData(boolean noMoreData);
}
