/*
 * Immutable calendar row: a title with an optional time range and colour string, both null when
 * only a title is given.
 */
package events;

public final class CalendarEventItem {
    public final String title;
    public final String timeRange;
    public final String color;

    public CalendarEventItem(String title, String timeRange, String color) {
        this.title = title;
        this.timeRange = timeRange;
        this.color = color;
    }

    public CalendarEventItem(String title) {
        this(title, null, null);
    }
}
