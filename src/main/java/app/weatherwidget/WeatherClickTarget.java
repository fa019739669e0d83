package app.weatherwidget;

import android.content.Context;
import android.view.View;

import app.listeners.ClickDispatcher;

/** The weather text of a galaxy widget: a tap opens the weather screen (ClickDispatcher 6). */
public class WeatherClickTarget {
    final Context context;

    public WeatherClickTarget(Context context, View view) {
        this.context = context;
        view.setOnClickListener(new ClickDispatcher(this, 6));
    }

    public static Context contextOf(WeatherClickTarget holder) {
        return holder.context;
    }
}
