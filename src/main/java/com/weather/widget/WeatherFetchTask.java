/*
 * An AsyncTask that downloads the text at urls[0] on a background thread and parses it as
 * WeatherData. onPostExecute then runs on the main thread and sends the result to the clock view
 * when requestCode is 102, or to the weather activity otherwise. Only the reference for the chosen
 * branch needs to be set. Both targets are held weakly, and the result is dropped if its target is
 * gone.
 */
package com.weather.widget;

import android.os.AsyncTask;

import app.tasks.ActionRunnable;
import com.model.creative.widget.SamsungWeatherClockView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Fetches the weather of a query URL; requestCode 102 answers a clock view, others the weather screen. */
public class WeatherFetchTask extends AsyncTask<String, Void, WeatherData> {
    public WeakReference<SamsungWeatherClockView> viewRef;
    public WeakReference<WidgetWeatherActivity> activityRef;
    public int requestCode;

    @Override
    protected WeatherData doInBackground(String... urls) {
        // try-with-resources closes the stream. Any failure in opening, reading or parsing gives
        // null.
        try (InputStream in = new URL(urls[0]).openStream()) {
            return WeatherData.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(WeatherData data) {
        if (requestCode == 102) {
            SamsungWeatherClockView view = viewRef.get();
            if (view == null) return;
            // The refresh animation stops whether the fetch succeeded or not.
            if (view.refreshAnimator != null) view.refreshAnimator.cancel();
            // A failed fetch keeps the view's previous weather, but the text is still refreshed
            // below.
            if (data != null) {
                WidgetWeatherActivity.saveWeatherData(view.getContext(), data);
                view.weatherData = data;
            }
            WidgetWeatherActivity.updateClockView(view);
            return;
        }
        WidgetWeatherActivity activity = activityRef.get();
        if (activity == null) return;
        // The activity's refresh flags are reset before the result is applied, so another refresh
        // can start.
        activity.refreshState = 0;
        activity.isRefreshing = false;
        if (activity.refreshView != null) activity.refreshView.clearAnimation();
        if (data != null) {
            WidgetWeatherActivity.saveWeatherData(activity, data);
            activity.weatherData = data;
        }
        // A follow-up action of kind 7 is posted through loadingView, so it runs on the main
        // thread after this method returns.
        activity.loadingView.post(new ActionRunnable(activity, 7));
    }
}
