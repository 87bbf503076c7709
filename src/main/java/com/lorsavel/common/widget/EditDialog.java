/*
 * Builds a text-input dialog from CustomDialog's shared helpers: the same rounded card, with a
 * framed multi-line EditText above the line and button row. Unlike CustomDialog, each button here
 * calls its listener and then dismisses the dialog. Every method other than the constructor needs
 * builder to have run first, since the views and dialog start null. Button visibility never
 * changes here, so both buttons and the divider between them always show.
 */
package com.lorsavel.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
        LinearLayout root = CustomDialog.card(context);

        editText = new EditText(context);
        editText.setTextSize(16);
        // Text starts at the top-left of the box of at least three lines, instead of being centred
        // vertically.
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(3);
        int padding = CustomDialog.dp(context, 8);
        editText.setPadding(padding, padding, padding, padding);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        // Stroke width 1 is one raw pixel; only the radius is converted from dp.
        frame.setStroke(1, 0xFFCCCCCC);
        frame.setCornerRadius(CustomDialog.dp(context, 4));
        editText.setBackground(frame);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = CustomDialog.dp(context, 16);
        editParams.setMargins(margin, margin, margin, margin);
        root.addView(editText, editParams);

        negativeButton = CustomDialog.newButton(context, CustomDialog.DEFAULT_NEGATIVE_COLOR);
        positiveButton = CustomDialog.newButton(context, CustomDialog.DEFAULT_POSITIVE_COLOR);
        // The returned divider is not kept, because neither button is ever hidden here.
        CustomDialog.addButtons(root, negativeButton, positiveButton);
        dialog = CustomDialog.dialog(context, root);
        return this;
    }

    /**
     * Fills the field with text (may be empty) in the given colour.
     */
    public EditDialog setEdit(String text, String colorHex) {
        editText.setText(text);
        // Color.parseColor throws IllegalArgumentException on text that is not a colour such as
        // #RRGGBB.
        editText.setTextColor(Color.parseColor(colorHex));
        // The check only protects text.length(); the caret goes to the end so that typing adds to
        // the given text.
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
        // false blocks both Back and a touch outside the dialog; a Dialog is cancelable until this
        // is called.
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
        // The listener runs before dismiss, so the field still holds the typed text when it reads
        // it; the listener is called without a null check, so it must not be null.
        button.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }
}
