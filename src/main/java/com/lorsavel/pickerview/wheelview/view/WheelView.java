package com.lorsavel.pickerview.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lorsavel.pickerview.wheelview.adapter.WheelAdapter;
import com.lorsavel.pickerview.wheelview.interfaces.IPickerViewData;
import com.lorsavel.pickerview.wheelview.listener.OnItemSelectedListener;
import com.lorsavel.pickerview.wheelview.timer.InertiaTimerTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A vertical wheel of the adapter's items. It scrolls by drag and fling (the fling runs as an
 * {@link InertiaTimerTask}), comes to rest on an item and then reports that item's index to the
 * {@link OnItemSelectedListener}. The item in the middle, between the two lines, is the selected
 * one. The wheel stops at its first and last item (it does not loop).
 */
public class WheelView extends View {

    /** Handler message: redraw. */
    public static final int MSG_INVALIDATE = 1000;
    /** Handler message: the fling has ended, settle on the nearest item. */
    public static final int MSG_SETTLE = 2000;

    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "WheelView-fling");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SETTLE) {
                settle();
            }
        }
    };

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private volatile ScheduledFuture<?> future;

    /** Index of the item that sits in the middle when totalScrollY is 0. */
    private int initPosition;
    /** Distance scrolled from initPosition, in pixels; positive towards later items. */
    private volatile float totalScrollY;
    private float lineSpacingMultiplier = 1.6f;
    private float itemHeight;
    private int itemsVisibleCount = 7;
    private boolean alphaGradient;
    private float previousY;

    public WheelView(Context context) {
        super(context);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        updateItemHeight();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                future = EXECUTOR.scheduleWithFixedDelay(new InertiaTimerTask(WheelView.this, velocityY),
                        0, 5, TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        cancelFuture();
        int current = initPosition + Math.round(totalScrollY / itemHeight);
        this.adapter = adapter;
        initPosition = Math.max(0, Math.min(current, getItemsCount() - 1));
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Shows the item at index in the middle, without telling the listener. */
    public void setCurrentItem(int index) {
        cancelFuture();
        initPosition = Math.max(0, Math.min(index, getItemsCount() - 1));
        totalScrollY = 0;
        invalidate();
    }

    /** Index of the item nearest the middle. */
    public int getCurrentItem() {
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        return Math.max(0, Math.min(index, getItemsCount() - 1));
    }

    /** Number of rows shown; an even count is raised by one so one row sits in the middle. */
    public void setItemsVisibleCount(int count) {
        itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    /** Row height as a multiple of the text size. */
    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        updateItemHeight();
        requestLayout();
    }

    /** Whether rows fade out towards the top and bottom. */
    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(false);
            future = null;
        }
    }

    /**
     * This wheel's own handler (not the window's): message 1000 redraws, 2000 settles on the
     * nearest item.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public boolean isLoop() {
        return false;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void updateItemHeight() {
        itemHeight = textPaint.getTextSize() * lineSpacingMultiplier;
    }

    /** Moves to the nearest item and reports it. */
    private void settle() {
        cancelFuture();
        totalScrollY = (getCurrentItem() - initPosition) * itemHeight;
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (textPaint.getTextSize() * 4), widthMeasureSpec);
        int height = resolveSize((int) Math.ceil(itemHeight * itemsVisibleCount), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int scrolledItems = (int) Math.floor(totalScrollY / itemHeight);
        float remainder = totalScrollY - scrolledItems * itemHeight;
        int half = itemsVisibleCount / 2 + 1;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineOffset = -(metrics.ascent + metrics.descent) / 2;
        for (int k = -half; k <= half; k++) {
            int index = initPosition + scrolledItems + k;
            if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY - remainder + k * itemHeight;
            boolean centre = Math.abs(y - centerY) < itemHeight / 2;
            textPaint.setColor(centre ? 0xFF2A2A2A : 0xFFA8A8A8);
            if (alphaGradient) {
                float distance = Math.min(1f, Math.abs(y - centerY) / (half * itemHeight));
                textPaint.setAlpha((int) (255 * (1 - distance)));
            }
            canvas.drawText(itemText(adapter.getItem(index)), centerX, y + baselineOffset, textPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
    }

    private static String itemText(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                previousY = event.getRawY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                float top = -initPosition * itemHeight;
                float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                totalScrollY = Math.max(top, Math.min(bottom, totalScrollY + dy));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flung) {
                    settle();
                }
                break;
        }
        return true;
    }
}
