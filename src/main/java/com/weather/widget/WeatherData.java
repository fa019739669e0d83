/*
 * An immutable three-field value. For fields without "|", toString and parse are inverses.
 */
package com.weather.widget;

/** Weather of one city, stored in prefs as "city|temperature|condition". */
public class WeatherData {
    public final String city;
    public final String temperature;
    public final String condition;

    public WeatherData(String city, String temperature, String condition) {
        this.city = city;
        this.temperature = temperature;
        this.condition = condition;
    }

    public static WeatherData parse(String text) {
        // The limit -1 keeps empty fields, so "Paris||" parses with an empty temperature and
        // condition. Null or fewer than three parts gives null, and parts after the third are
        // ignored.
        String[] parts = text == null ? new String[0] : text.split("\\|", -1);
        return parts.length < 3 ? null : new WeatherData(parts[0], parts[1], parts[2]);
    }

    public String summary() {
        // The three fields are separated by two spaces, for example "Paris  12  Sunny".
        return city + "  " + temperature + "  " + condition;
    }

    @Override
    public String toString() {
        return city + "|" + temperature + "|" + condition;
    }
}
