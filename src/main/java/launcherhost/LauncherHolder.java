/*
 * Icon and label go to two different dispatcher classes, both with kind 3. The static handleClick
 * launches a target through UiUtils.startActivitySafely only when it is an Intent, and ignores any
 * other object. The instance overload applies it to the current clickTarget, which is not final
 * and can be replaced after construction.
 */
package launcherhost;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.listeners.ClickDispatcher;
import app.listeners.ClickDispatcher3;
import app.tasks.UiUtils;

/** A launcher item: tapping its icon (with haptic feedback) or its label starts its target Intent. */
public class LauncherHolder {
    public final Context context;
    public Object clickTarget;

    public LauncherHolder(Context context, Object clickTarget, View icon, View label) {
        this.context = context;
        this.clickTarget = clickTarget;
        icon.setOnClickListener(new ClickDispatcher(this, 3));
        label.setOnClickListener(new ClickDispatcher3(this, 3));
    }

    public static void handleClick(LauncherHolder holder, Object target) {
        // instanceof is false for null, so a null target does nothing.
        if (target instanceof Intent) {
            UiUtils.startActivitySafely(holder.context, (Intent) target);
        }
    }

    public void handleClick() {
        handleClick(this, clickTarget);
    }
}
