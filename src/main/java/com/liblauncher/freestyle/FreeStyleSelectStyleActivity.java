/*
 * A single-choice list of four styles. start packs the current style and the icon size into the
 * intent, and onCreate checks the incoming style. A tap stores the position in the static
 * styleIndex and returns it together with the widget id and drop flag from the intent, then
 * finishes the activity.
 */
package com.liblauncher.freestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** Lists the free-style widget styles; the chosen one is kept in styleIndex and returned ("extra_style_index"). */
public class FreeStyleSelectStyleActivity extends Activity {
    /**
     * Static, so the last choice survives within the process and becomes the default when an
     * intent lacks the extra.
     */
    public static int styleIndex;

    public static void start(Context context, int style, int iconSizePx) {
        Intent intent = new Intent(context, FreeStyleSelectStyleActivity.class)
                .putExtra("extra_style_index", style).putExtra("extra_desktop_icon_size", iconSizePx);
        if (!(context instanceof Activity)) {
            // Starting from a context that is not an activity needs a new task; from an activity,
            // the screen opens in that activity's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without the extra, the previous styleIndex is used, which is 0 in a fresh process.
        styleIndex = intent.getIntExtra("extra_style_index", styleIndex);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                new String[] {"Style 1", "Style 2", "Style 3", "Style 4"}));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setItemChecked(styleIndex, true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            styleIndex = position;
            // Echoes appWidgetId, or 0 if absent, and extra_is_drop_widget, or false if absent,
            // next to the chosen position.
            setResult(RESULT_OK, new Intent().putExtra("extra_style_index", position)
                    .putExtra("appWidgetId", intent.getIntExtra("appWidgetId", 0))
                    .putExtra("extra_is_drop_widget", intent.getBooleanExtra("extra_is_drop_widget", false)));
            finish();
        });
        setContentView(list);
    }
}
