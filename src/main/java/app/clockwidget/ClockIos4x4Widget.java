/*
 * A four-clock analog widget bound into the OSBasicWidget container and measured as a square. Time
 * events from ClockReceiverRegistry post tickTask on the widget's Handler and, when the widget's
 * center is on screen, restart secondTask on the view queue. Attaching, or the window becoming
 * VISIBLE, registers the widget and posts the tasks; detaching, or the window becoming GONE,
 * unregisters it and cancels them. Clicks on the widget and on the four second-hand views are
 * handed to two dispatcher objects built with this widget. onMeasure derives a side length from
 * the cell span and measures the container square with 7% padding.
 */
package app.clockwidget;

import app.listeners.ClickDispatcher2;
import app.listeners.ClickDispatcher3;
import app.tasks.ClockReceiverRegistry;
import tasks.TimeChangeListener;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.model.creative.draggablegridviewpager.TickRunnable;
import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.R;
import com.model.creative.launcher.databinding.ClockWidgetIos4x4Binding;
import com.model.creative.widget.OSBasicWidget;
import com.model.creative.widget.clock.ClockView;

public final class ClockIos4x4Widget extends OSBasicWidget implements TimeChangeListener {
    public final ClockWidgetIos4x4Binding binding;
    public final int screenWidth, screenHeight;
    /**
     * Created on the first attach and reused afterwards; null until then.
     */
    public TickRunnable secondTask;
    public final ClockIos4x4TickTask tickTask;
    /**
     * tickTask goes through this Handler only, so it must be cancelled with
     * handler.removeCallbacks.
     */
    public final Handler handler;
    public final Intent clickIntent;

    public ClockIos4x4Widget(Context context) {
        super(context, null);

        // The fields are final, so the screen bounds read here serve all later on-screen checks.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        binding = DataBindingUtil.inflate(LayoutInflater.from(mLauncher), R.layout.clock_widget_ios_4x4, mWidgetContainer, true);
        // Light and dark modes share one background value.
        mWidgetContainer.bgColorLight = -14935011;
        mWidgetContainer.bgColorDark = -14935011;

        tickTask = new ClockIos4x4TickTask(this, 18);
        handler = new Handler();
        clickIntent = ClockView.getClockIntent(context);
        // The whole widget gets one listener object; the four second-hand views share a second,
        // separate instance.
        setOnClickListener(new ClickDispatcher2(this, 22));

        ClickDispatcher3 secondClick = new ClickDispatcher3(this, 26);
        binding.clockSecond1.setOnClickListener(secondClick);
        binding.clockSecond2.setOnClickListener(secondClick);
        binding.clockSecond3.setOnClickListener(secondClick);
        binding.clockSecond4.setOnClickListener(secondClick);
    }

    @Override
    public String getTitle() {
        return getResources().getString(2131951687);
    }

    /**
     * Only the superclass update runs; unlike the other clock widgets, no drawables are replaced
     * here.
     */
    @Override
    public void updateColorMode() {
        super.updateColorMode();
    }

    @Override
    public void onTimeChange() {
        // Removes tickTask before posting it, so repeated events do not stack copies in the
        // handler queue through this path.
        if (handler != null) {
            if (tickTask != null) {
                handler.removeCallbacks(tickTask);
                handler.post(tickTask);
                // secondTask is only restarted inside the handler and tickTask guard, so if either
                // were null the second hand would be left alone as well.
                if (secondTask != null) {
                    removeCallbacks(secondTask);
                    int[] location = new int[2];
                    getLocationInWindow(location);
                    location[0] += getWidth() / 2;
                    location[1] += getHeight() / 2;
                    // Only restart the second hand while the widget's center is on screen
                    if (location[0] > 0 && location[0] <= screenWidth && location[1] > 0 && location[1] <= screenHeight) {
                        post(secondTask);
                    }
                }
            }
        }
    }

    /**
     * Minute ticks reuse the time-change path.
     */
    @Override
    public void onTimeTick() {
        onTimeChange();
    }

    /**
     * Date changes are ignored.
     */
    @Override
    public void onDateChange() {

    }

    /**
     * Only VISIBLE and GONE are handled; INVISIBLE leaves tasks and registration as they are.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        Handler handler = this.handler;
        ClockIos4x4TickTask tickTask = this.tickTask;
        if (View.VISIBLE == visibility) {
            if (tickTask != null && handler != null) {
                handler.post(tickTask);
                ClockReceiverRegistry.register(getContext(), this);

                if (secondTask != null) {
                    int[] location = new int[2];
                    getLocationInWindow(location);
                    location[0] += getWidth() / 2;
                    location[1] += getHeight() / 2;
                    if (location[0] > 0 && location[0] <= screenWidth && location[1] > 0 && location[1] <= screenHeight) {
                        post(secondTask);
                    }
                }
            }
        } else if (View.GONE == visibility) {
            if (tickTask != null && handler != null) {
                // Unregisters before cancelling so no time event can post the tasks again after
                // they are dropped.
                ClockReceiverRegistry.unregister(this);
                handler.removeCallbacks(tickTask);
                if (secondTask != null) {
                    removeCallbacks(secondTask);
                }
            }
        }

        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Unregisters, then cancels both tasks; secondTask survives for the next attach.
     */
    @Override
    public void onDetachedFromWindow() {
        ClockReceiverRegistry.unregister(this);
        if (handler != null && tickTask != null) {
            handler.removeCallbacks(tickTask);
        }
        if (secondTask != null) {
            removeCallbacks(secondTask);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Posts tickTask, registers, creates secondTask on the first attach, and queues its start two
     * seconds later; super runs last.
     */
    @Override
    public void onAttachedToWindow() {
        if (handler != null && tickTask != null) {
            handler.post(tickTask);
        }
        ClockReceiverRegistry.register(getContext(), this);

        if (secondTask == null) {
            secondTask = new TickRunnable(this, 14);
        }
        if (secondTask != null) {
            // A new SecondHandStartTask is built on each attach and queued on the view after 2000
            // ms; no field holds it.
            postDelayed(new SecondHandStartTask(this, 16), 2000);
        }

        super.onAttachedToWindow();
    }

    /**
     * Measures mWidgetContainer as an exact square whose side is height, padded by 7% on every
     * edge.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams lpContainer = mWidgetContainer.getLayoutParams();
        int w = MeasureSpec.getSize(widthMeasureSpec);

        int width = lpContainer.width;
        // Default when no span is known: the smaller of the container's width and height.
        int height = Math.min(width, lpContainer.height);

        // Look up to six ancestors for the cell layout params
        ViewGroup.LayoutParams cplp = getLayoutParams();
        View temp = this;
        for (int i = 0; i < 6; i++) {
            if (!(cplp instanceof CellLayout.LayoutParams)) {
                // The window root's parent is not a view, so the walk stops there too.
                temp = temp.getParent() instanceof View ? (View) temp.getParent() : null;
                if (temp == null) {
                    break;
                }
                cplp = temp.getLayoutParams();
            } else {
                break;
            }
        }
        // Spans stored on the widget are used before any ancestor's.
        if (mCellHSpan > 0 && mCellVSpan > 0) {
            int w_temp = MeasureSpec.getSize(widthMeasureSpec);

            // Example: w 1080, container 1000×600 and spans 4×2 give 540 − 80 = 460 for width,
            // then height min(600, 460) = 460.
            w_temp = w_temp / mCellHSpan * 2;
            width = w_temp - (w - lpContainer.width);
            height = Math.min(lpContainer.height / mCellVSpan * 2, width);
        } else {
            // If no CellLayout params were found either, height keeps its default.
            if (cplp instanceof CellLayout.LayoutParams) {
                int _width = lpContainer.width;
                int _height = lpContainer.height;
                int cellHSpan = ((CellLayout.LayoutParams) cplp).cellHSpan;
                int cellVSpan = ((CellLayout.LayoutParams) cplp).cellVSpan;
                // Dividing before multiplying truncates: a 1000×600 container in 4×2 cells gives
                // min(600, 500) = 500.
                height = Math.min(_height / cellVSpan * 2,
                        _width / cellHSpan * 2);
            }
        }

        // Seven percent of the side, truncated: 460 gives 32 px on each edge.
        int inset = (int) (height * 0.07f);
        mWidgetContainer.setPadding(inset, inset, inset, inset);
        // Both specs use height, so the container is always square.
        mWidgetContainer.measure(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Cancels only secondTask posts waiting in this view's queue.
     */
    @Override
    public void removeSecondUpdate() {
        if (secondTask != null) {
            removeCallbacks(secondTask);
        }
    }
}
