// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which the Maven registry does not serve.
package com.scwang.smartrefresh.layout.constant;

/**
 * What a refresh layout is doing.
 */
public enum RefreshState {
    /** Idle. */
    None,
    /** A refresh has started and has not been finished. */
    Refreshing,
    /** A load-more has started and has not been finished. */
    Loading
}
