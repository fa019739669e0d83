/*
 * A weather screen with a back label, a refresh icon, a hidden progress bar and a weather text. On
 * create it reads the cached record "weather_data" from "widget_weather_preference": with no cache
 * it calls loadWeather, otherwise it shows the cached weather. loadWeather takes the selected city
 * first, then the cached city; with neither it adds a WeatherHost city picker, otherwise it shows
 * the progress bar and starts a WeatherFetchTask with requestCode 101. The static helpers for the
 * cached record, the clock view text and click tracking are shared with the widgets.
 */
package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.listeners.ClickDispatcher2;
import app.listeners.ClickDispatcher3;
import app.weatherwidget.WeatherClickTarget;
import com.model.creative.launcher.R;
import com.model.creative.widget.SamsungWeatherClockView;
import com.umeng.analytics.MobclickAgent;
import forecast.WeatherCallback;
import util.SettingsUtil;
import weatherhost.WeatherHost;

import java.lang.ref.WeakReference;

public class WidgetWeatherActivity extends Activity implements View.OnClickListener {
    /**
     * The chosen city is static, so it is shared by all instances and kept while the process
     * lives. applySelection sets it, and it takes precedence over the cached city.
     */
    static String city;
    public WeatherData weatherData;
    /**
     * WeatherFetchTask resets refreshState and isRefreshing to 0 and false when a fetch finishes.
     */
    public int refreshState;
    public boolean isRefreshing;
    public View refreshView;
    public Animation refreshAnimation;
    public View loadingView;
    public TextView weatherText;
    /**
     * City pickers are added to this root as extra children.
     */
    LinearLayout root;

    public static void start(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets a widget or another non-Activity context open this screen.
        context.startActivity(new Intent(context, WidgetWeatherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void trackWidgetClick(Object widget) {
        // The argument must be a View or a WeatherClickTarget; any other type throws
        // ClassCastException at the cast.
        Context context = widget instanceof View ? ((View) widget).getContext() : WeatherClickTarget.contextOf((WeatherClickTarget) widget);
        MobclickAgent.onEvent(context, "weather_widget_click");
    }

    public static WeatherData readWeatherData(SharedPreferences prefs, String defValue) {
        // Returns null when no record is stored and defValue is null, or when the record has fewer
        // than three fields.
        return WeatherData.parse(prefs.getString("weather_data", defValue));
    }

    public static void saveWeatherData(Context context, WeatherData data) {
        // apply writes in the background. The stored text is WeatherData.toString, which parse
        // reads back.
        context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE).edit().putString("weather_data", data.toString()).apply();
    }

    public static void updateClockView(SamsungWeatherClockView view) {
        // Shows "--" when the view has no weather data.
        view.weatherText.setText(view.weatherData == null ? "--" : view.weatherData.summary());
    }

    public static void applySelection(Object selection) {
        // A null selection is ignored and leaves the previous city in place. Any other object is
        // stored through its toString.
        if (selection != null) city = selection.toString();
    }

    /**
     * The picker's root must have a parent, and its context must be this activity. After removing
     * the picker, it loads weather for whatever city is now selected.
     */
    public static void dismissPicker(WeatherHost picker) {
        ((ViewGroup) picker.root.getParent()).removeView(picker.root);
        ((WidgetWeatherActivity) picker.root.getContext()).loadWeather();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView back = new TextView(this);
        back.setId(R.id.back);
        back.setText(R.string.back);
        back.setOnClickListener(new ClickDispatcher3(this, 7));
        bar.addView(back);
        ImageView refresh = new ImageView(this);
        refresh.setId(R.id.weather_refresh);
        refresh.setImageResource(android.R.drawable.ic_popup_sync);
        refresh.setOnClickListener(new ClickDispatcher2(this, 4));
        refreshView = refresh;
        bar.addView(refresh);
        root.addView(bar);
        // The icon turns around its own centre once per 600 ms and repeats until its animation is
        // cleared.
        refreshAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setDuration(600L);
        refreshAnimation.setRepeatCount(Animation.INFINITE);
        loadingView = new ProgressBar(this);
        // INVISIBLE keeps the progress bar's space in the layout, so the text below does not jump
        // when it appears.
        loadingView.setVisibility(View.INVISIBLE);
        root.addView(loadingView);
        weatherText = new TextView(this);
        weatherText.setId(R.id.weather_text);
        weatherText.setOnClickListener(this);
        root.addView(weatherText);
        setContentView(root);
        // A null default means a missing record reads back as null, which triggers loadWeather.
        weatherData = readWeatherData(getSharedPreferences("widget_weather_preference", MODE_PRIVATE), null);
        if (weatherData == null) {
            loadWeather();
        } else {
            refreshViews();
        }
    }

    @Override
    public void onClick(View view) {
        // Every tap on the weather text adds another city picker to the root.
        root.addView(new WeatherCallback(this, getResources().getStringArray(R.array.weather_cities)).root);
    }

    public void loadWeather() {
        // If a city such as "Rome" has been selected, it is used even when the cached record is
        // for "Paris".
        String name = city != null ? city : weatherData != null ? weatherData.city : null;
        if (name == null) {
            root.addView(new WeatherHost(this, getResources().getStringArray(R.array.weather_cities)).root);
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        // Only the city is filled in; SettingsUtil builds the query from this data.
        refreshWeather(new WeatherData(name, "", ""), this);
    }

    public void refreshWeather(WeatherData data, WidgetWeatherActivity activity) {
        WeatherFetchTask task = new WeatherFetchTask();
        task.activityRef = new WeakReference<>(activity);
        // Any requestCode other than 102 sends the result to the activity branch of
        // WeatherFetchTask.
        task.requestCode = 101;
        task.execute(SettingsUtil.getWeatherQuery(data));
    }

    public void refreshViews() {
        // Shows the "pick a city" text while there is no weather data.
        weatherText.setText(weatherData == null ? getString(R.string.weather_pick_city) : weatherData.summary());
    }
}
