package app.weatherwidget;

import android.content.Context;
import android.view.View;

import app.listeners.ClickDispatcher;

public class ActivityHolder {
    final Context context;

    public ActivityHolder(Context context, View view) {
        this.context = context;
        view.setOnClickListener(new ClickDispatcher(this, 6));
    }

    public static Context contextOf(ActivityHolder holder) {
        return holder.context;
    }
}
