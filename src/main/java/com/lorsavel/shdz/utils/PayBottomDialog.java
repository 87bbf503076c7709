/*
 * A bottom-sliding XPopup panel whose content is inflated from the error_view layout resource.
 */
package com.lorsavel.shdz.utils;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.lorsavel.shdz.R;

public class PayBottomDialog extends BottomPopupView {
    public PayBottomDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.error_view;
    }
}
