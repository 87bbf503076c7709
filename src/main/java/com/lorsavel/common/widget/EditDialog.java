package com.lorsavel.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with one text field and two buttons, set up in builder style:
 * {@code new EditDialog(context).builder().setEdit(..).setNegativeButton(..).setPositiveButton(..)
 * .setCancelable(..)}. Each button calls its listener and then closes the dialog; read the text
 * with {@link #getEditTextString()} inside the listener.
 */
public class EditDialog {

    private final Context context;
    private Dialog dialog;
    private EditText editText;
    private TextView positiveButton;
    private TextView negativeButton;

    public EditDialog(Context context) {
        this.context = context;
    }

    /**
     * Creates the dialog and its views; every setter below works on them.
     */
    public EditDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        editText = new EditText(context);
        editText.setTextSize(16);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(3);
        editText.setPadding(dp(8), dp(8), dp(8), dp(8));
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        frame.setStroke(1, 0xFFCCCCCC);
        frame.setCornerRadius(dp(4));
        editText.setBackground(frame);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editParams.setMargins(dp(16), dp(16), dp(16), dp(16));
        root.addView(editText, editParams);

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = newButton(0xFF999999);
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        positiveButton = newButton(0xFF2EAE88);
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
     * Fills the field with text (may be empty) in the given colour.
     */
    public EditDialog setEdit(String text, String colorHex) {
        editText.setText(text);
        editText.setTextColor(Color.parseColor(colorHex));
        if (text != null) {
            editText.setSelection(text.length());
        }
        return this;
    }

    public EditDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(positiveButton, text, listener);
    }

    public EditDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(negativeButton, text, listener);
    }

    public EditDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public String getEditTextString() {
        return editText.getText().toString();
    }

    private EditDialog setButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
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
