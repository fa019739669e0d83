/*
 * Serves a fixed list of prebuilt views as ViewPager pages: instantiateItem adds the view at a
 * position to the container and returns that same view as the page key, destroyItem removes it,
 * and isViewFromObject matches key and view by identity. Pager state is neither saved nor
 * restored.
 */
package app.themestore;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public final class BannerPagerAdapter extends PagerAdapter {

    /**
     * The list is kept by reference, and its order sets the page order.
     */
    public final List<? extends View> views;
    public BannerPagerAdapter(List<? extends View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.views.get(position));
    }

    @Override
    public int getCount() {
        return this.views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.views.get(position));
        return this.views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

}
