// Stand-in for the XPopup library (com.lxj.xpopup), which the Maven registry does not serve.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.impl.LoadingPopupView;

/**
 * Builds the app's popups.
 */
public class XPopup {

    /**
     * Builder bound to the Context (normally an Activity) the popup shows over.
     */
    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A modal loading popup: a spinner with the given text. It is not shown until show() is called.
         */
        public LoadingPopupView asLoading(CharSequence title) {
            return new LoadingPopupView(context, title);
        }
    }
}
