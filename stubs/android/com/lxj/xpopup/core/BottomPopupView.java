// Stand-in for the XPopup library (com.lxj.xpopup), which the Maven registry does not serve.
package com.lxj.xpopup.core;

import android.content.Context;

/**
 * Base of a popup that rises from the bottom of the screen. A subclass names its content layout in
 * getImplLayoutId(). Nothing in the app shows one yet, so this holds only what subclasses use.
 */
public class BottomPopupView {

    protected final Context context;

    public BottomPopupView(Context context) {
        this.context = context;
    }

    /**
     * The layout inflated as the popup's content; 0 means none.
     */
    protected int getImplLayoutId() {
        return 0;
    }
}
