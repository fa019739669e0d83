/*
 * A four-clock analog widget in one row, inflated with data binding into the OSBasicWidget
 * container. Time events from ClockReceiverRegistry post tickTask on the widget's Handler and
 * restart secondTask only while the widget's center lies on screen. Attaching, or the window
 * becoming VISIBLE, registers the widget and posts the tasks; detaching, or the window becoming
 * GONE, unregisters it and cancels them. onMeasure takes a height from the cell span and a width
 * of four cell columns, applies both to the clock parent, then spreads the four clock containers
 * across that width with padding. Clicks on the widget or on any second-hand view launch the clock
 * intent.
 */
package app.clockwidget;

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
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.databinding.ClockWidgetIos4x2Binding;
import com.model.creative.widget.OSBasicWidget;
import com.model.creative.widget.clock.ClockView;

import updaters.ClockTickTask;

public final class ClockIos4x2Widget extends OSBasicWidget implements TimeChangeListener, View.OnClickListener {
    public final ClockWidgetIos4x2Binding binding;
    public final int screenWidth, screenHeight;
    /**
     * Created on the first attach and reused after later re-attaches; null before that, hence the
     * null checks.
     */
    public TickRunnable secondTask;
    /**
     * Six dp converted to pixels once; onMeasure subtracts three of these from the height when it
     * reserves space for the clock faces.
     */
    public final int paddingPx;
    public final ClockTickTask tickTask;
    /**
     * tickTask is always posted and removed through this Handler, so handler.removeCallbacks is
     * what cancels it.
     */
    public final Handler handler;
    public final Intent clickIntent;

    public ClockIos4x2Widget(Context context) {
        super(context, null);

        // The fields are final, so the display size sampled here serves every later on-screen
        // check.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Inflates straight into mWidgetContainer and returns the binding through which every
        // child view below is reached.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mLauncher), R.layout.clock_widget_ios_4x2, mWidgetContainer, true);
        // Light and dark modes share one background value.
        mWidgetContainer.bgColorLight = -14935011;
        mWidgetContainer.bgColorDark = -14935011;
        paddingPx = Utilities.pxFromDp(6.0f, getResources().getDisplayMetrics());

        tickTask = new ClockTickTask(this, 1);
        handler = new Handler();
        clickIntent = ClockView.getClockIntent(context);
        setOnClickListener(this);

        // All four second-hand views share this listener, so taps on them open the clock intent
        // too.
        binding.clockSecond1.setOnClickListener(this);
        binding.clockSecond2.setOnClickListener(this);
        binding.clockSecond3.setOnClickListener(this);
        binding.clockSecond4.setOnClickListener(this);
    }

    @Override
    public String getTitle() {
        return getResources().getString(2131951687);
    }

    /**
     * After the superclass update, clocks 1 and 3 get one set of drawables and clocks 2 and 4
     * another, so the faces alternate along the row. Each call resets all sixteen images.
     */
    @Override
    public void updateColorMode() {
        super.updateColorMode();
        binding.clockDial1.setImageResource(2131231008);
        binding.clockDial3.setImageResource(2131231008);
        binding.clockHour1.setImageResource(2131231010);
        binding.clockHour3.setImageResource(2131231010);
        binding.clockMinute1.setImageResource(2131231012);
        binding.clockMinute3.setImageResource(2131231012);
        binding.clockSecond1.setImageResource(2131231014);
        binding.clockSecond3.setImageResource(2131231014);
        binding.clockDial2.setImageResource(2131231009);
        binding.clockDial4.setImageResource(2131231009);
        binding.clockHour2.setImageResource(2131231011);
        binding.clockHour4.setImageResource(2131231011);
        binding.clockMinute2.setImageResource(2131231013);
        binding.clockMinute4.setImageResource(2131231013);
        binding.clockSecond2.setImageResource(2131231015);
        binding.clockSecond4.setImageResource(2131231015);
    }

    @Override
    public void onTimeChange() {
        // tickTask is removed before it is posted, so a burst of time events does not stack copies
        // of it in the handler queue through this path.
        if (handler != null) {
            if (tickTask != null) {
                handler.removeCallbacks(tickTask);
                handler.post(tickTask);
            }
        }

        if (secondTask != null) {
            removeCallbacks(secondTask);
            int[] location = new int[2];
            getLocationInWindow(location);
            // Center of the widget, compared with the screen. Example: top 2300 and height 400 on
            // a 2400-high screen give center y 2500, which is above the bound, so the second hand
            // stays stopped.
            location[0] += getWidth() / 2;
            location[1] += getHeight() / 2;
            // Only restart the second hand while the widget's center is on screen
            if (location[0] > 0 && location[0] <= screenWidth && location[1] > 0 && location[1] <= screenHeight) {
                post(secondTask);
            }
        }
    }

    /**
     * Minute ticks go through the same path as a time change.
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
     * Only VISIBLE and GONE are handled; on INVISIBLE nothing is posted, removed or unregistered.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        Handler handler = this.handler;
        ClockTickTask tickTask = this.tickTask;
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
                // Unregisters before cancelling, so no incoming time event can post the tasks
                // again after they are dropped.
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
     * Unregisters first, then cancels both tasks; secondTask is kept for the next attach.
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
     * Posts tickTask, registers for time events, creates secondTask on the first attach only, and
     * starts it two seconds later; super runs last.
     */
    @Override
    public void onAttachedToWindow() {
        if (handler != null && tickTask != null) {
            handler.post(tickTask);
        }
        ClockReceiverRegistry.register(getContext(), this);

        if (secondTask == null) {
            secondTask = new TickRunnable(this, 13);
        }
        // The delayed runnable reads secondTask when it runs rather than when it is scheduled, and
        // posts it through handler instead of the view queue.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (secondTask != null) {
                    handler.post(secondTask);
                }
            }
        }, 2000);

        super.onAttachedToWindow();
    }

    /**
     * Computes a width and height from the cell span, writes them into the clock parent's layout
     * params, measures the container and parent to that exact size, then sets each clock
     * container's padding from it.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // When binding is null the superclass measurement stands and no child is sized.
        if (binding == null) {
            return;
        }

        final View clockParent = binding.iosClockParent;

        ViewGroup.LayoutParams lpContainer = mWidgetContainer.getLayoutParams();
        // w is the width offered by the parent; w − width is the gap between it and the
        // container's own width.
        int w = MeasureSpec.getSize(widthMeasureSpec);

        int width = lpContainer.width;
        // Default height removes that gap once more from width. Example: w 1080 and container
        // width 1000 give min(container height, 920).
        int height = Math.min(lpContainer.height, width - (w - width));

        // Look up to six ancestors for the cell layout params
        ViewGroup.LayoutParams cplp = getLayoutParams();
        View temp = this;
        for (int i = 0; i < 6; i++) {
            if (!(cplp instanceof CellLayout.LayoutParams)) {
                temp = (ViewGroup) temp.getParent();
                if (temp == null) {
                    break;
                }
                cplp = temp.getLayoutParams();
            } else {
                break;
            }
        }
        // Example: w 1080, container 1000×500 and spans 4×2 give height min(500/2*2, 920/4*2) =
        // min(500, 460) = 460, and width 1080/4*4 − 80 = 1000. The clock parent is then set to
        // 1000×460.
        if (mCellHSpan > 0 && mCellVSpan > 0) {
            height = Math.min(lpContainer.height / mCellVSpan * 2,
                    (lpContainer.width - (w - lpContainer.width)) / mCellHSpan * 2);

            int w_temp = MeasureSpec.getSize(widthMeasureSpec);

            w_temp = w_temp / mCellHSpan * 4;
            width = w_temp - (w - lpContainer.width);
            clockParent.getLayoutParams().width = width;
            clockParent.getLayoutParams().height = height;
        } else {
            // Without spans on the widget, the spans come from ancestor CellLayout params; if none
            // was found, width, height and the clock parent's params stay unchanged.
            if (cplp instanceof CellLayout.LayoutParams) {
                int _width = lpContainer.width;
                int _height = lpContainer.height;
                int cellHSpan = ((CellLayout.LayoutParams) cplp).cellHSpan;
                int cellVSpan = ((CellLayout.LayoutParams) cplp).cellVSpan;
                height = Math.min(_height / cellVSpan * 2,
                        (_width - (w - _width)) / cellHSpan * 2);

                // The w terms cancel, so width becomes lpContainer.width / cellHSpan * 4; for
                // example, 1000 across four columns gives 250 * 4 = 1000.
                width = w - (w - width / cellHSpan * 4);
                clockParent.getLayoutParams().width = width;
                clockParent.getLayoutParams().height = height;
            }
        }
        // The container and the clock parent are measured to the same exact size, so the padding
        // below is worked out against that width.
        mWidgetContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        clockParent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        // Reserves four face slots of (height − 3·paddingPx)/2 each and splits what is left into
        // five gaps. Example with height 460, width 1000 and paddingPx 18: (460 − 54)/2*4 = 812,
        // and (1000 − 812)/5 = 37.
        final int firstOffsetX = (width - ((height - paddingPx * 3) / 2 * 4)) / 5;
        // Fifteen percent of the height, truncated, goes above and below each clock: a height of
        // 460 gives 69.
        final int offsetY = (int) (height * 0.15f);
        // The outer edges get a full firstOffsetX, and neighbours split one between them as 1/4 +
        // 3/4 or 1/2 + 1/2, so all five gaps come to about firstOffsetX. With 37, the pieces are
        // 9, 27 and 18, losing a few pixels to truncation.
        binding.iosClockContainer1.setPadding(firstOffsetX, offsetY, firstOffsetX / 4, offsetY);
        binding.iosClockContainer2.setPadding(firstOffsetX / 4 * 3, offsetY,
                firstOffsetX / 2, offsetY);
        binding.iosClockContainer3.setPadding(firstOffsetX / 2, offsetY,
                firstOffsetX / 4 * 3, offsetY);
        binding.iosClockContainer4.setPadding(firstOffsetX / 4, offsetY,
                firstOffsetX, offsetY);
    }

    /**
     * Exceptions from startActivity are caught and ignored, so a click whose intent cannot start
     * has no effect.
     */
    @Override
    public void onClick(View v) {
        if (clickIntent != null) {
            try {
                getContext().startActivity(clickIntent);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Cancels only secondTask posts queued on this view; tickTask and the registration are
     * untouched.
     */
    @Override
    public void removeSecondUpdate() {
        if (secondTask != null) {
            removeCallbacks(secondTask);
        }
    }
}
