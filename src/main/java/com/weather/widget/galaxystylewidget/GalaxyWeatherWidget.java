/*
 * Stacks a TextClock above a weather text. Each time it is attached, it reads the cached weather
 * from the same prefs that WidgetWeatherActivity writes and shows the summary, or "--".
 */
package com.weather.widget.galaxystylewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import app.listeners.ClickDispatcher;
import app.weatherwidget.WeatherClickTarget;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;

public class GalaxyWeatherWidget extends LinearLayout {
    public final TextView weatherText;

    public GalaxyWeatherWidget(Context context) {
        this(context, null);
    }

    public GalaxyWeatherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(new TextClock(context));
        weatherText = new TextView(context);
        addView(weatherText);
        new WeatherClickTarget(context, weatherText);
        setOnClickListener(new ClickDispatcher(this, 12));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The text is only read on attach, so weather saved later shows after the next attach.
        WeatherData data = WidgetWeatherActivity.readWeatherData(getContext().getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE), null);
        weatherText.setText(data == null ? "--" : data.summary());
    }
}
