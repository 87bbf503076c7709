package com.lorsavel.shdz.utils;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.List;

/**
 * A popup list of strings that drops down from an anchor view. The item listener may be set
 * before or after show(); a pick is passed to whichever listener is set at that time.
 */
public class PopupWindowList {

    private final Context context;
    private final ListPopupWindow popupWindow;
    private AdapterView.OnItemClickListener onItemClickListener;

    public PopupWindowList(Context context) {
        this.context = context;
        popupWindow = new ListPopupWindow(context);
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(parent, view, position, id);
            }
        });
    }

    public void setAnchorView(View anchor) {
        popupWindow.setAnchorView(anchor);
    }

    public void setItemData(List<String> data) {
        popupWindow.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, data));
    }

    /** A modal popup takes the focus and closes on a touch outside it. */
    public void setModal(boolean modal) {
        popupWindow.setModal(modal);
    }

    public void show() {
        popupWindow.show();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void hide() {
        popupWindow.dismiss();
    }
}
