/*
 * Builds, in code, a vertical layout with a single-choice ListView over the given choices and an
 * OK button below it. Clicks on the button go to ClickDispatcher3 with this host and a kind
 * number, which is 6 for the public constructor. getSelection reads back the item in the checked
 * row.
 */
package weatherhost;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.listeners.ClickDispatcher3;

/** A picker of the weather screen (root): a single-choice list and a confirm button. */
public class WeatherHost {
    public final ListView listView;
    public final Button confirmView;
    public final LinearLayout root;

    public WeatherHost(Context context, Object[] choices) {
        this(context, choices, 6);
    }

    /**
     * Subclasses pass their own kind, which changes only the number handed to ClickDispatcher3.
     */
    protected WeatherHost(Context context, Object[] choices, int kind) {
        listView = new ListView(context);
        // getSelection depends on single-choice mode; in other modes getCheckedItemPosition
        // returns INVALID_POSITION, so getSelection would return null every time.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, choices));
        confirmView = new Button(context);
        confirmView.setText(android.R.string.ok);
        confirmView.setOnClickListener(new ClickDispatcher3(this, kind));
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView);
        root.addView(confirmView);
    }

    /** The checked choice, or null. */
    public static Object getSelection(WeatherHost host) {
        int position = host.listView.getCheckedItemPosition();
        // When no row is checked, the result is null and not an item.
        return position == ListView.INVALID_POSITION ? null : host.listView.getItemAtPosition(position);
    }
}
