/*
 * Listener contract with one callback each for a time change, a time tick and a date change.
 */
package tasks;

public interface TimeChangeListener {
    void onTimeChange();

    void onTimeTick();

    void onDateChange();
}
