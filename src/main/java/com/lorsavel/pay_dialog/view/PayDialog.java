package com.lorsavel.pay_dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Bottom dialog asking for the six-digit pay password. The sixth digit shows the progress
 * indicator and hands the password to {@link PayInterface#PayFinish}; the caller then reports
 * the request's outcome with {@link #setSucc()} or {@link #setError(String)}. It closes only
 * through the caller (the close control calls {@link PayInterface#onClose}), not with Back or a
 * tap outside.
 */
public class PayDialog extends Dialog {

    /**
     * Callbacks of the pay dialog.
     */
    public interface PayInterface {

        /** All six digits are entered; the password is the plain digits. */
        void PayFinish(String password);

        /** The caller reported success through setSucc. */
        void onSuccess();

        /** The "忘记密码?" link was tapped. */
        void onForget();

        /** The close control was tapped. */
        void onClose();
    }

    /** The password pad; its progress view is visible while a payment request runs. */
    public final PayPassView payPassView;

    private final PayInterface payInterface;

    public PayDialog(Context context, String title, PayInterface payInterface) {
        super(context);
        this.payInterface = payInterface;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        payPassView = new PayPassView(context, title, payInterface);
        setContentView(payPassView);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The payment failed: hides the progress, shows msg and clears the digits for a new try.
     */
    public void setError(String msg) {
        payPassView.showError(msg);
    }

    /**
     * The payment went through: hides the progress and calls onSuccess.
     */
    public void setSucc() {
        payPassView.progress.setVisibility(View.GONE);
        payInterface.onSuccess();
    }
}
