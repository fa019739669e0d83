/*
 * Stacks a TextClock, a weather text and a refresh icon vertically. On each attach it reloads
 * weatherData from the widget_weather_preference preferences through
 * WidgetWeatherActivity.readWeatherData. WidgetWeatherActivity.updateClockView then applies the
 * data to this view. Clicks on the view go to ClickDispatcher code 15, and clicks on the refresh
 * icon to ClickDispatcher2 code 20. fetchTask and refreshAnimator are public fields not set here.
 */
package com.model.creative.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import app.listeners.ClickDispatcher;
import app.listeners.ClickDispatcher2;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherFetchTask;
import com.weather.widget.WidgetWeatherActivity;

public class SamsungWeatherClockView extends LinearLayout {
    public WeatherData weatherData;
    public WeatherFetchTask fetchTask;
    public ObjectAnimator refreshAnimator;
    public final TextView weatherText;
    public final ImageView refreshIcon;

    public SamsungWeatherClockView(Context context) {
        this(context, null);
    }

    public SamsungWeatherClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(new TextClock(context));
        weatherText = new TextView(context);
        addView(weatherText);
        refreshIcon = new ImageView(context);
        refreshIcon.setImageResource(android.R.drawable.ic_popup_sync);
        addView(refreshIcon);
        setOnClickListener(new ClickDispatcher(this, 15));
        refreshIcon.setOnClickListener(new ClickDispatcher2(this, 20));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Read on attach rather than in the constructor, so a view added again after the data
        // changed shows the newer values.
        weatherData = WidgetWeatherActivity.readWeatherData(getContext().getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE), null);
        WidgetWeatherActivity.updateClockView(this);
    }
}
