/*
 * Shows a lock-screen panel with the current date and 24-hour time, and turns a drag away from the
 * first touch point into a fade from lock content to unlock content. A posted runnable refreshes
 * the clock every 15 seconds while the attached flag is true. Touch handling keeps the down point
 * and the last accepted point. Moves past the touch slop update alpha and scale. A release at
 * least dismissDistance from the down point notifies the listener, and a shorter one animates the
 * content back.
 */
package com.nordavio.clock.live.wallpaper4dclock.views;

import android.animation.FloatEvaluator;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.ui.util.UiUtils;

import com.nordavio.clock.live.wallpaper4dclock.R;
import com.nordavio.clock.live.wallpaper4dclock.databinding.LayoutLockerSliderBinding;

import java.util.Calendar;

public class LockerSliderView extends FrameLayout implements View.OnClickListener {

    /**
     * Set on attach and cleared on detach; the clock runnable checks it to decide whether to
     * reschedule itself.
     */
    public boolean attached;
    public FloatEvaluator alphaEvaluator;
    /**
     * System touch slop in pixels; a move is accepted only once the finger leaves this range from
     * the last accepted point on either axis.
     */
    public int touchSlop;

    public SliderListener listener;

    /**
     * lastX and lastY hold the last accepted touch point, and downX and downY hold the point where
     * the gesture began.
     */
    public float lastX;
    public float lastY;
    public float downX;
    public float downY;

    public LayoutLockerSliderBinding binding;

    /**
     * Refreshes the labels, then reposts itself 15 seconds later; once attached is false it stops
     * rescheduling, which ends the loop.
     */
    public Runnable clockUpdater = new Runnable() {
        @Override
        public void run() {
            if (attached) {
                updateClock();
                postDelayed(clockUpdater, 15000);
            }
        }
    };

    /**
     * 120 dp in pixels, set in every constructor before init runs; a release at or beyond this
     * distance from the down point completes the slide.
     */
    public final float dismissDistance;

    public LockerSliderView(@NonNull Context context) {
        super(context);
        dismissDistance = UiUtils.dp2px(120f);
        init(context);
    }

    public LockerSliderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dismissDistance = UiUtils.dp2px(120f);
        init(context);
    }

    public LockerSliderView(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dismissDistance = UiUtils.dp2px(120f);
        init(context);
    }


    public final void init(Context context) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        alphaEvaluator = new FloatEvaluator();
        context.getResources().getColor(R.color.colorAccent50);
        // Inflates the layout straight into this frame, so tvDate, tvTime, lockContent and
        // unlockContent become children of this view.
        binding = LayoutLockerSliderBinding.inflate(LayoutInflater.from(context), this, true);
        // Queues the first clock refresh; each later refresh is chained by the runnable itself.
        post(clockUpdater);
    }

    private void updateClock() {
        Calendar calendar = Calendar.getInstance();
        // Formats the same instant twice: once as weekday plus date, and once as a 24-hour time.
        binding.tvDate.setText(DateUtils.formatDateTime(null, calendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
        binding.tvTime.setText(DateUtils.formatDateTime(null, calendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        attached = true;
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
        // Removes any pending refresh and clears the field, so the refresh loop does not run again
        // for this instance.
        if (clockUpdater != null) {
            removeCallbacks(clockUpdater);
            clockUpdater = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    downX = event.getX();
                    downY = lastY = event.getY();
                    // Consuming the down event is what makes the view receive the move and up
                    // events that follow.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // The slop test compares against the last accepted point, while the distance
                    // below is measured from the down point.
                    if (Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop) {
                        lastX = event.getX();
                        lastY = event.getY();
                        double distance = Math.hypot(lastX - downX, lastY - downY);
                        // Dividing by twice the dismiss distance leaves the fade half done at the
                        // dismiss threshold. For example, with dismissDistance at 360 px and a 180
                        // px drag, progress is 180 / 360 / 2 = 0.25. Lock content then gets alpha
                        // 0.75 and scale 1 - 0.25 / 4 = 0.9375, and unlock content gets alpha
                        // 0.25.
                        float progress = Math.min(1, (float) distance / dismissDistance / 2f);
                        // Evaluating between 0 and 1 returns progress unchanged, so the fade is
                        // linear and the smallest scale is 0.75.
                        Float interpolatedValue = alphaEvaluator.evaluate(progress, 0f, 1f);
                        binding.lockContent.setAlpha(1.0f - interpolatedValue);
                        binding.unlockContent.setAlpha(interpolatedValue);
                        float v = 1.0f - (interpolatedValue / 4);
                        binding.lockContent.setScaleX(v);
                        binding.lockContent.setScaleY(v);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastX = event.getX();
                    lastY = event.getY();
                    // Straight-line distance from the down point; a release at exactly
                    // dismissDistance still counts as complete.
                    float distance = (float) Math.sqrt(Math.pow(downX - lastX, 2) + Math.pow(downY - lastY, 2));
                    if (distance >= dismissDistance) {
                        if (listener != null) {
                            listener.onSlideComplete();
                        }
                    } else {
                        // Slide too short: restore the initial state
                        binding.lockContent.animate()
                                .alpha(1)
                                .scaleX(1)
                                .scaleY(1)
                                .setDuration(100)
                                .start();
                        binding.unlockContent.animate()
                                .alpha(0)
                                .setDuration(100)
                                .start();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
        // Apart from the down event, the return value comes from FrameLayout's own handling.
        return super.onTouchEvent(event);
    }

    public void reset() {
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Completes the slide at once, as a long enough release does.
     */
    public void onSlideComplete() {
        // Does nothing when no listener is set.
        if (listener != null) {
            listener.onSlideComplete();
        }
    }

    public void setListener(SliderListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a completed slide, fired by a long enough release or by onSlideComplete.
     */
    public interface SliderListener {
        void onSlideComplete();
    }
}
