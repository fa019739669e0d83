/*
 * Looks up the views of a four-dial clock layout once, at construction. The root is kept as
 * iosClockParent; each of four containers is found by its own id, and its dial, hour, minute and
 * second images are then found inside that container by ids the containers share.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.R;

/** Binding of clock_widget_ios_4x2: four clock faces in a row. */
public abstract class ClockWidgetIos4x2Binding extends ViewDataBinding {
    public final View iosClockParent, iosClockContainer1, iosClockContainer2, iosClockContainer3, iosClockContainer4;
    public final ImageView clockDial1, clockHour1, clockMinute1, clockSecond1;
    public final ImageView clockDial2, clockHour2, clockMinute2, clockSecond2;
    public final ImageView clockDial3, clockHour3, clockMinute3, clockSecond3;
    public final ImageView clockDial4, clockHour4, clockMinute4, clockSecond4;

    protected ClockWidgetIos4x2Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        iosClockParent = root;
        // Searching inside the container rather than the root is what keeps the four sets apart,
        // since every container reuses the same child ids; a search from the root would return the
        // first match each time.
        View c = iosClockContainer1 = root.findViewById(R.id.ios_clock_container1);
        clockDial1 = c.findViewById(R.id.clock_dial);
        clockHour1 = c.findViewById(R.id.clock_hour);
        clockMinute1 = c.findViewById(R.id.clock_minute);
        clockSecond1 = c.findViewById(R.id.clock_second);
        // The variable c is reused for each container in turn; if a container id were absent from
        // the inflated layout, c would be null and the next lookup would throw.
        c = iosClockContainer2 = root.findViewById(R.id.ios_clock_container2);
        clockDial2 = c.findViewById(R.id.clock_dial);
        clockHour2 = c.findViewById(R.id.clock_hour);
        clockMinute2 = c.findViewById(R.id.clock_minute);
        clockSecond2 = c.findViewById(R.id.clock_second);
        c = iosClockContainer3 = root.findViewById(R.id.ios_clock_container3);
        clockDial3 = c.findViewById(R.id.clock_dial);
        clockHour3 = c.findViewById(R.id.clock_hour);
        clockMinute3 = c.findViewById(R.id.clock_minute);
        clockSecond3 = c.findViewById(R.id.clock_second);
        c = iosClockContainer4 = root.findViewById(R.id.ios_clock_container4);
        clockDial4 = c.findViewById(R.id.clock_dial);
        clockHour4 = c.findViewById(R.id.clock_hour);
        clockMinute4 = c.findViewById(R.id.clock_minute);
        clockSecond4 = c.findViewById(R.id.clock_second);
    }
}
