// Stand-in for the remote weather server (no network here): answers every query with fixed weather.
package com.weather.widget;

import android.net.Uri;

public class WeatherServer {
    /** Body for a query URL: "city|temperature|condition". */
    public static String fetch(String url) {
        String city = Uri.parse(url).getQueryParameter("city");
        return (city == null ? "" : city) + "|21°C|Sunny";
    }
}
