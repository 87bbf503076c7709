/*
 * Animates a fling on a WheelView one timer tick at a time. Each tick lowers the total scroll by
 * velocity/100 pixels (a velocity of 1500 gives 15), moves velocity 20 toward zero, and posts
 * MSG_INVALIDATE to the wheel's handler. The first tick clamps the starting velocity to ±2000.
 * Once its magnitude is 20 or less, the task calls cancelFuture and posts MSG_SETTLE instead. On a
 * non-looping wheel, reaching the first or last item pins the scroll there and sets velocity to
 * ±40. That decays to ±20, so the next tick settles.
 */
package com.lorsavel.pickerview.wheelview.timer;

import com.lorsavel.pickerview.wheelview.view.WheelView;

import java.util.TimerTask;

/**
 * 平滑滚动的实现
 */
public final class InertiaTimerTask extends TimerTask {

    private final float mFirstVelocityY;
    private final WheelView mWheelView;
    private float mCurrentVelocityY;

    public InertiaTimerTask(WheelView wheelView, float velocityY) {
        this.mWheelView = wheelView;
        this.mFirstVelocityY = velocityY;
        // Integer.MAX_VALUE marks that run has not ticked yet; the first tick replaces it with the
        // clamped fling velocity.
        this.mCurrentVelocityY = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (mCurrentVelocityY == Integer.MAX_VALUE) {
            //如果第一次滑动大于2000，则限制为2000，防止滚动太快
            if (Math.abs(mFirstVelocityY) > 2000F) {
                mCurrentVelocityY = mFirstVelocityY > 0 ? 2000F : -2000F;
            } else {
                mCurrentVelocityY = mFirstVelocityY;
            }
        }
        //当滚动值小于20，停止滚动
        if (Math.abs(mCurrentVelocityY) >= 0F && Math.abs(mCurrentVelocityY) <= 20F) {
            mWheelView.cancelFuture();
            //通知Handler平滑滚动到选中项
            mWheelView.getHandler().sendEmptyMessage(WheelView.MSG_SETTLE);
            return;
        }
        //计算当前需要滚动的值
        int dy = (int) ((mCurrentVelocityY) / 100F);
        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - dy);
        if (!mWheelView.isLoop()) {
            float itemHeight = mWheelView.getItemHeight();
            float top = (-mWheelView.getInitPosition()) * itemHeight;
            float bottom = (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;
            // Within a quarter item of an edge, that edge becomes the scroll value from before
            // this tick, so any step outward trips the clamp below.
            if (mWheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                top = mWheelView.getTotalScrollY() + dy;
            } else if (mWheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = mWheelView.getTotalScrollY() + dy;
            }
            //如果滚动超出第一项或者最后一项，则将当前滚动的值设为边界值
            if (mWheelView.getTotalScrollY() <= top) {
                mCurrentVelocityY = 40F;
                mWheelView.setTotalScrollY((int) top);
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY((int) bottom);
                mCurrentVelocityY = -40F;
            }
        }
        if (mCurrentVelocityY < 0F) {
            mCurrentVelocityY += 20F;
        } else {
            mCurrentVelocityY -= 20F;
        }
        //通知Handler重绘
        mWheelView.getHandler().sendEmptyMessage(WheelView.MSG_INVALIDATE);
    }

}
