/*
 * Lays child pages side by side, each sized to the padded area and placed one view width plus
 * mPageSpacing apart, and pages between them by scrolling horizontally. A horizontal fling
 * animates scrollX to a neighbouring page through snapToPage, which commits mCurrentPage only when
 * the animation ends. Until then mNextPage holds the target; it is -1 when no snap is pending.
 * onPageRemoving sets mRemovingPage, and flings are then ignored.
 */
package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class PagedView extends ViewGroup {
    public final int[] mTempVisiblePagesRange = new int[2];
    public int mPageSpacing;
    int mCurrentPage;
    int mNextPage = -1;
    boolean mRemovingPage;
    private final GestureDetector mGestures;

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Flings more vertical than horizontal are ignored. A leftward fling (negative vx)
                // goes to the next page and a rightward one to the previous page, counted from any
                // pending target so quick repeated flings keep advancing.
                if (mRemovingPage || Math.abs(vx) < Math.abs(vy)) return false;
                snapToPage(getNextPage() + (vx < 0 ? 1 : -1), new IndexedNoOpRunnable(0));
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        // EXACTLY specs force every page to the padded size; for example, a 1080-wide view with 24
        // padding on each side gives 1032-wide pages.
        int cw = MeasureSpec.makeMeasureSpec(w - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int ch = MeasureSpec.makeMeasureSpec(h - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(cw, ch);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            // For example, with a measured width of 1080 and mPageSpacing 16, page 2 starts at the
            // left padding plus 2192.
            int x = getViewportOffsetX() + getChildOffset(i);
            page.layout(x, getPaddingTop(), x + page.getMeasuredWidth(), getPaddingTop() + page.getMeasuredHeight());
        }
        // Skipped while a snap is pending, so a relayout does not jump the scroll back to the old
        // page mid-animation.
        if (mNextPage == -1) updateCurrentPageScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only once the fling handler returns true, so other touches still reach the
        // pages.
        return mGestures.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mGestures.onTouchEvent(ev);
        super.onTouchEvent(ev);
        // Always claims the event, so the detector keeps receiving the rest of the gesture.
        return true;
    }

    public int getChildOffset(int index) {
        return index * (getMeasuredWidth() + mPageSpacing);
    }

    public int getViewportOffsetX() {
        return getPaddingLeft();
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    public void getOverviewModePages(int[] range) {
        range[0] = 0;
        // The range is inclusive; with no children it is 0 to 0.
        range[1] = Math.max(0, getChildCount() - 1);
    }

    public int getNextPage() {
        return mNextPage != -1 ? mNextPage : mCurrentPage;
    }

    public void setCurrentPage(int page) {
        // Clamped to existing pages; with no children, min gives -1 and max lifts it to 0.
        mCurrentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        mNextPage = -1;
        updateCurrentPageScroll();
    }

    public void snapToPageImmediately(int page) {
        setCurrentPage(page);
    }

    public void snapToPage(int page, Runnable onSnapped) {
        // The same clamp applies here, so a fling past the last page snaps back to that page.
        mNextPage = Math.max(0, Math.min(page, getChildCount() - 1));
        ObjectAnimator scroll = ObjectAnimator.ofInt(this, "scrollX", getChildOffset(mNextPage));
        scroll.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // mCurrentPage is committed only here, and onSnapped runs after the scroll
                // position is final.
                setCurrentPage(getNextPage());
                onSnapped.run();
            }
        });
        scroll.start();
    }

    public void updateCurrentPageScroll() {
        scrollTo(getChildOffset(mCurrentPage), 0);
    }

    public void removePageAnimated(View page) {
        post(new LauncherTaskRunnable(5, this, page));
    }

    public void onRemoveView(View view, boolean deletePermanently) {
        // Re-applies the clamp so the current page stays valid after a child is removed; for
        // example, page 3 with three pages left becomes page 2.
        setCurrentPage(mCurrentPage);
    }

    public static long getRemoveAnimationDuration(PagedView view) {
        return view.getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }

    public static void onPageRemoving(PagedView view) {
        view.mRemovingPage = true;
    }
}
