/*
 * List adapter over the activity's selectedItems, read on every call, so the list follows that
 * collection after notifyDataSetChanged. Each row is a new text view with a delete icon at its
 * end, tagged with its item. Taps go to ClickDispatcher2 kind 12.
 */
package sidebaredit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.listeners.ClickDispatcher2;
import com.model.creative.slidingmenu.custom.SidebarEditActivity;

public class SidebarItemAdapter extends BaseAdapter {
    public final SidebarEditActivity activity;

    public SidebarItemAdapter(SidebarEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.selectedItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.selectedItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Using the position as the id means ids shift when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = new TextView(activity);
        // Items are cast to String, so selectedItems must hold strings.
        row.setText((String) getItem(position));
        row.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_delete, 0);
        row.setTag(getItem(position));
        row.setOnClickListener(new ClickDispatcher2(this, 12));
        return row;
    }
}
