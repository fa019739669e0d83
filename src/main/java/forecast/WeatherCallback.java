package forecast;

import android.content.Context;

import weatherhost.WeatherHost;

/** The forecast screen's picker; the same picker as WeatherHost. */
public class WeatherCallback extends WeatherHost {
    public WeatherCallback(Context context, Object[] choices) {
        super(context, choices, 18);
    }
}
