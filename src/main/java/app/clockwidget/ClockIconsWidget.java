/*
 * An analog clock home-screen widget that inflates a dial and hour, minute and second hand images
 * into the OSBasicWidget container. ClockReceiverRegistry delivers time events through
 * TimeChangeListener. onTimeChange and onTimeTick post tickTask on the widget's Handler, and they
 * restart secondTask on the view queue only while the widget's center is on screen. Attaching, or
 * the window becoming VISIBLE, registers the widget and posts the tasks; detaching, or the window
 * becoming GONE, unregisters it and cancels them. onMeasure sizes the container as a square
 * derived from the cell span, and clicks launch the clock intent.
 */
package app.clockwidget;

import app.tasks.CallbackRunnable;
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
import android.widget.ImageView;

import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.R;
import com.model.creative.widget.OSBasicWidget;
import com.model.creative.widget.clock.ClockView;

import refresh.RefreshRunnable;

public final class ClockIconsWidget extends OSBasicWidget implements View.OnClickListener, TimeChangeListener {
    public final ImageView dialImage;
    public final ImageView hourImage, minuteImage, secondImage;
    /**
     * Pixel size of the default display, read once in the constructor; the center-on-screen checks
     * compare against these bounds.
     */
    public final int screenWidth, screenHeight;
    /**
     * Created on the first attach and kept after detach, so a re-attach reuses the same instance;
     * it is null until then, which is why every use is null-checked.
     */
    public RefreshRunnable secondTask;
    public final CallbackRunnable tickTask;
    /**
     * tickTask is posted and removed only through this Handler, not the view queue, so it has to
     * be cancelled with handler.removeCallbacks.
     */
    public final Handler handler;
    /**
     * onClick checks this for null before launching anything.
     */
    public final Intent clickIntent;

    public ClockIconsWidget(Context context) {
        super(context, null);
        // The fields are final, so the display size sampled here is the one used by every later
        // on-screen check.
        DisplayMetrics dm = new DisplayMetrics();

        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // attachToRoot is true, so the layout becomes part of mWidgetContainer and the
        // findViewById calls below resolve through this widget.
        LayoutInflater.from(mLauncher).inflate(2131558541, mWidgetContainer, true);
        // Light and dark modes get the same background value, so the container looks the same in
        // either mode.
        mWidgetContainer.bgColorLight = -14935011;
        mWidgetContainer.bgColorDark = -14935011;

        dialImage = findViewById(R.id.clock_dial);
        hourImage = findViewById(R.id.clock_hour);
        minuteImage = findViewById(R.id.clock_minute);
        secondImage = findViewById(R.id.clock_second);
        tickTask = new CallbackRunnable(this, 18);
        handler = new Handler();
        clickIntent = ClockView.getClockIntent(context);
        setOnClickListener(this);
        // The second-hand image gets the same listener, so taps that land on it also launch the
        // clock intent.
        secondImage.setOnClickListener(this);
    }

    @Override
    public String getTitle() {
        return getResources().getString(2131951687);
    }

    /**
     * Posts tickTask, then cancels any queued secondTask before posting it again, so this path
     * does not stack copies of it in the view queue.
     */
    @Override
    public void onTimeChange() {
        if (tickTask != null && handler != null) {
            handler.post(tickTask);
            if (secondTask != null) {
                removeCallbacks(secondTask);
                int[] location = new int[2];
                getLocationInWindow(location);
                // getLocationInWindow gives the top-left corner, and adding half the size gives
                // the center. Example: left 900 and width 200 on a 1080-wide screen give center x
                // 1000, which is inside; left 1000 gives 1100, which is outside, so the second
                // hand is not restarted.
                location[0] += getWidth() / 2;
                location[1] += getHeight() / 2;
                // Only restart the second hand while the widget's center is on screen
                if (location[0] > 0 && location[0] <= screenWidth && location[1] > 0 && location[1] <= screenHeight) {
                    post(secondTask);
                }
            }
        }
    }

    /**
     * Minute ticks take exactly the same path as a time change.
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
     * Only VISIBLE and GONE are handled; INVISIBLE posts nothing, removes nothing and leaves
     * registration as it was.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        Handler handler = this.handler;
        CallbackRunnable tickTask = this.tickTask;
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
                // Unregisters first so no time event can post the tasks again, then drops the
                // queued ones.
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
     * Unregisters before clearing callbacks so a late time event cannot re-post them; secondTask
     * itself is kept for the next attach.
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
     * Posts tickTask at once, registers for time events, creates secondTask on the first attach
     * only, then calls super last.
     */
    @Override
    public void onAttachedToWindow() {
        if (handler != null && tickTask != null) {
            handler.post(tickTask);
        }
        ClockReceiverRegistry.register(getContext(), this);

        if (secondTask == null) {
            secondTask = new RefreshRunnable(this, 13);
        }
        // A new CallbackRunnable is built on each attach and queued on the view after 2000 ms; no
        // field holds it.
        postDelayed(new CallbackRunnable(this, 18), 2000);

        super.onAttachedToWindow();
    }

    /**
     * Lets the superclass measure first, then re-measures mWidgetContainer as an exact square
     * whose side is height.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams lpContainer = mWidgetContainer.getLayoutParams();
        int w = MeasureSpec.getSize(widthMeasureSpec);

        // Default when no span is known: the smaller of the container's height and width.
        int width = lpContainer.width;
        int height = Math.min(lpContainer.height, width);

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
        // Spans stored on the widget take priority over the ancestor lookup.
        if (mCellHSpan > 0 && mCellVSpan > 0) {
            int w_temp = MeasureSpec.getSize(widthMeasureSpec);

            // Division happens before multiplying. Example: w 1080, container 1000×600 and spans
            // 4×2 give w_temp 1080/4*2 = 540, width 540 − 80 = 460, and height min(600/2*2, 460) =
            // 460.
            w_temp = w_temp / mCellHSpan * 2;
            width = w_temp - (w - lpContainer.width);
            height = Math.min(lpContainer.height / mCellVSpan * 2, width);
        } else {
            // Otherwise the spans come from the CellLayout params found above; if none was found,
            // height keeps its default.
            if (cplp instanceof CellLayout.LayoutParams) {
                int _width = lpContainer.width;
                int _height = lpContainer.height;
                int cellHSpan = ((CellLayout.LayoutParams) cplp).cellHSpan;
                int cellVSpan = ((CellLayout.LayoutParams) cplp).cellVSpan;
                // Example: container 1000×600 in 4×2 cells gives min(600, 500) = 500. Integer
                // division truncates first, so 601/2*2 is 600.
                height = Math.min(_height / cellVSpan * 2,
                        _width / cellHSpan * 2);
            }
        }

        // Padding is 5% of the side, truncated: a side of 460 gives 23 px on each edge.
        int firstOffsetX = (int) (height * 0.05f);
        mWidgetContainer.setPadding(firstOffsetX, firstOffsetX, firstOffsetX, firstOffsetX);
        // Both specs use height, so the container is always square; width only matters as an input
        // to height above.
        mWidgetContainer.measure(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Any exception from startActivity is caught and dropped, so a click whose intent cannot be
     * started does nothing.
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
     * After the superclass update, mDark is set to true and the four images are reset to fixed
     * drawables on every call.
     */
    @Override
    public void updateColorMode() {
        super.updateColorMode();
        mDark = true;
        dialImage.setImageResource(2131231008);
        hourImage.setImageResource(2131231010);
        minuteImage.setImageResource(2131231012);
        secondImage.setImageResource(2131231014);
    }

    /**
     * Cancels only secondTask posts waiting in this view's queue; tickTask and the registration
     * stay as they are.
     */
    @Override
    public void removeSecondUpdate() {
        if (secondTask != null) {
            removeCallbacks(secondTask);
        }
    }
}
