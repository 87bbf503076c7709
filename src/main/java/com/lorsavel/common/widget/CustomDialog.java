package com.lorsavel.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Alert dialog with a title, a message and two buttons, set up in builder style:
 * {@code new CustomDialog(context).builder().setGone().setTitle(..).setMsg(..)
 * .setPositiveButton(..).setNegativeButton(..).show()}. The buttons only call their listeners;
 * closing the dialog is left to the listener.
 */
public class CustomDialog {

    private static final int DEFAULT_POSITIVE_COLOR = 0xFF2EAE88;
    private static final int DEFAULT_NEGATIVE_COLOR = 0xFF999999;

    private final Context context;
    private Dialog dialog;
    private TextView title;
    private TextView msg;
    private View buttonDivider;
    private TextView positiveButton;
    private TextView negativeButton;

    public CustomDialog(Context context) {
        this.context = context;
    }

    /**
     * Creates the dialog and its views; every setter below works on them.
     */
    public CustomDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        title = new TextView(context);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        title.setPadding(dp(16), dp(16), dp(16), 0);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        msg = new TextView(context);
        msg.setTextSize(16);
        msg.setGravity(Gravity.CENTER);
        msg.setPadding(dp(16), dp(16), dp(16), dp(16));
        root.addView(msg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = newButton(DEFAULT_NEGATIVE_COLOR);
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(0xFFE5E5E5);
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        positiveButton = newButton(DEFAULT_POSITIVE_COLOR);
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new GradientDrawable());
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    /**
     * Hides the title, the message and both buttons; each setter shows its part again.
     */
    public CustomDialog setGone() {
        title.setVisibility(View.GONE);
        msg.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        updateDivider();
        return this;
    }

    public CustomDialog setTitle(String text, String colorHex) {
        title.setText(text);
        title.setTextColor(Color.parseColor(colorHex));
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDialog setMsg(String text, String colorHex) {
        msg.setText(text);
        msg.setTextColor(Color.parseColor(colorHex));
        msg.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(positiveButton, text, DEFAULT_POSITIVE_COLOR, listener);
    }

    /**
     * @param colorRes colour resource id of the button text
     */
    public CustomDialog setPositiveButton(String text, int colorRes, View.OnClickListener listener) {
        return setButton(positiveButton, text, ContextCompat.getColor(context, colorRes), listener);
    }

    public CustomDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(negativeButton, text, DEFAULT_NEGATIVE_COLOR, listener);
    }

    /**
     * @param colorRes colour resource id of the button text
     */
    public CustomDialog setNegativeButton(String text, int colorRes, View.OnClickListener listener) {
        return setButton(negativeButton, text, ContextCompat.getColor(context, colorRes), listener);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private CustomDialog setButton(TextView button, String text, int color, View.OnClickListener listener) {
        button.setText(text);
        button.setTextColor(color);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
        updateDivider();
        return this;
    }

    /** The line between the buttons shows only when both buttons do. */
    private void updateDivider() {
        boolean both = positiveButton.getVisibility() == View.VISIBLE
                && negativeButton.getVisibility() == View.VISIBLE;
        buttonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    private TextView newButton(int color) {
        TextView button = new TextView(context);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(color);
        button.setClickable(true);
        return button;
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
