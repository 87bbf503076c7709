package com.lorsavel.shdz.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars filled up to the rating. While the view is clickable a tap or a drag
 * sets the rating, rounded up to the step size, and reports it to the listener; when it is not
 * clickable it only shows the rating.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    /** Granularity of a rating set by touch. */
    public enum StepSize {
        Half(0.5f),
        Full(1f);

        final float step;

        StepSize(float step) {
            this.step = step;
        }
    }

    /**
     * Called when a touch changes the rating.
     */
    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    private float star;
    private StepSize stepSize = StepSize.Half;
    private OnRatingChangeListener onRatingChangeListener;
    private final float starSize;
    private final float starPadding;
    private final Path starPath = new Path();
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = 24 * density;
        starPadding = 8 * density;
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        fillPaint.setColor(Color.parseColor("#FFB400"));
    }

    /** Shows the given rating, kept between 0 and 5. */
    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * starPadding) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** Side of one star: the default size, smaller if the view is too small for it. */
    private float size() {
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (STAR_COUNT - 1) * starPadding) / STAR_COUNT;
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, Math.min(starSize, Math.min(byWidth, byHeight)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = size();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + starPadding);
            buildStar(left, top, size);
            canvas.drawPath(starPath, emptyPaint);
            float fill = Math.min(1f, star - i);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star inscribed in the square at (left, top). */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float size = size();
            float x = event.getX() - getPaddingLeft();
            // Position in stars: each star and the gap after it count as one.
            float stars = Math.max(0, Math.min(STAR_COUNT, x / (size + starPadding)));
            float rated = (float) Math.ceil(stars / stepSize.step) * stepSize.step;
            rated = Math.max(stepSize.step, Math.min(STAR_COUNT, rated));
            if (rated != star) {
                setStar(rated);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(star);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
