/*
 * Builds a small alert dialog in code, with no layout resource: builder makes a rounded white card
 * holding a title, a message, a line and a row of negative and positive buttons, then wraps it in
 * a Dialog. The static helpers card, addButtons, dialog, newButton and dp are package-visible and
 * EditDialog reuses them, so changing them reshapes both dialogs. Every setter and show, isShowing
 * and dismiss need builder to have run first, because the view fields and dialog are null until
 * then. Each setter returns this for chaining.
 */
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

    /**
     * ARGB text colours of the positive and negative buttons; EditDialog uses them too.
     */
    static final int DEFAULT_POSITIVE_COLOR = 0xFF2EAE88;
    static final int DEFAULT_NEGATIVE_COLOR = 0xFF999999;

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
        LinearLayout root = card(context);

        title = new TextView(context);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        // Bottom padding is 0, so only the message's top padding separates the title from the
        // message.
        title.setPadding(dp(context, 16), dp(context, 16), dp(context, 16), 0);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        msg = new TextView(context);
        msg.setTextSize(16);
        msg.setGravity(Gravity.CENTER);
        msg.setPadding(dp(context, 16), dp(context, 16), dp(context, 16), dp(context, 16));
        root.addView(msg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The buttons exist before addButtons runs so it can place them in its row, negative on
        // the left.
        negativeButton = newButton(context, DEFAULT_NEGATIVE_COLOR);
        positiveButton = newButton(context, DEFAULT_POSITIVE_COLOR);
        // The line between the buttons is kept so that updateDivider can hide it when only one
        // button is visible.
        buttonDivider = addButtons(root, negativeButton, positiveButton);
        // The dialog is made last, once the card holds all its children.
        dialog = dialog(context, root);
        return this;
    }

    /** A white rounded card, the content of this package's dialogs. */
    static LinearLayout card(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // Corner radius in pixels: on a density 2.0 screen dp(8) is 16.
        background.setCornerRadius(dp(context, 8));
        root.setBackground(background);
        return root;
    }

    /**
     * Adds a line and, below it, the two buttons side by side (negative left) to the card; returns
     * the line between the buttons.
     */
    static View addButtons(LinearLayout card, TextView negative, TextView positive) {
        Context context = card.getContext();
        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // Height 1 is one raw pixel, not a dp value, so the line stays one pixel thin at every
        // density.
        card.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 on both buttons splits the row evenly on either side of the
        // 1-pixel divider; each button is 48dp high.
        buttons.addView(negative, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        card.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return divider;
    }

    /** A dialog without a title showing the card at 80% of the screen width. */
    static Dialog dialog(Context context, View card) {
        Dialog dialog = new Dialog(context);
        // requestWindowFeature is only accepted before content is set, so this call must stay
        // ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(card);
        Window window = dialog.getWindow();
        if (window != null) {
            // An empty GradientDrawable draws nothing, so the window's default background is
            // replaced and only the card's rounded white shape shows.
            window.setBackgroundDrawable(new GradientDrawable());
            // Width example: on a screen 1080 pixels wide the window is (int) (1080 * 0.8) = 864
            // pixels; the height follows the card.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Hides the title, the message and both buttons; each setter shows its part again.
     */
    public CustomDialog setGone() {
        // Both buttons are now gone, so updateDivider hides the divider too.
        title.setVisibility(View.GONE);
        msg.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        updateDivider();
        return this;
    }

    public CustomDialog setTitle(String text, String colorHex) {
        title.setText(text);
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on other text.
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
        // colorRes is resolved through the context, so it must be a colour resource id, not an
        // ARGB value.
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
        // The new listener replaces any earlier one; after a click the dialog stays open unless
        // the listener dismisses it.
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
        updateDivider();
        return this;
    }

    /** The line between the buttons shows only when both buttons do. */
    private void updateDivider() {
        // The setters only ever make buttons visible, so after setGone the divider comes back only
        // once both setPositiveButton and setNegativeButton have been called.
        boolean both = positiveButton.getVisibility() == View.VISIBLE
                && negativeButton.getVisibility() == View.VISIBLE;
        buttonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    static TextView newButton(Context context, int color) {
        TextView button = new TextView(context);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(color);
        // Clickable even before a listener is set, so the button takes taps rather than passing
        // them to the card.
        button.setClickable(true);
        return button;
    }

    static int dp(Context context, float value) {
        // Converts dp to pixels, rounding to the nearest: 16dp at density 2.625 gives 16 * 2.625 +
        // 0.5 = 42.5, cast to 42.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
