/*
 * Wires a ViewPager to a ThemePagerAdapter and a PageChangeListener that both receive this
 * controller. It owns the state they can reach: an item map, a page list, a pending list, a
 * ViewPagerHandler and the container view.
 */
package app.launcher.callbacks;

import android.content.Context;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.listeners.ViewPagerHandler;
import app.shape.picker.ThemePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public final class PagerController {

    public final HashMap itemMap;
    public final ArrayList<Integer> pageList;
    public final ArrayList pendingList;
    public final ViewPagerHandler handler;
    public final ViewGroup container;
    public final ViewPager pager;
    public final ThemePagerAdapter adapter;
    public final Context context;

    public PagerController(Context context, ViewGroup container, ViewPager pager)
    {
        itemMap = new HashMap();
        pageList = new ArrayList<>();
        pendingList = new ArrayList();
        handler = new ViewPagerHandler(this, 4);
        adapter = new ThemePagerAdapter(this, 1);
        this.context = context;
        this.container = container;
        this.pager = pager;
        // This runs after context, container and pager are assigned, because the adapter and
        // listener receive this controller and may read those fields.
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new PageChangeListener(this));
    }
}
