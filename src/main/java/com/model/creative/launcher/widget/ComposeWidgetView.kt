/*
 * Lays out the icons of at most four launcher activities side by side, in the order the package
 * manager returns them. Each icon stores its own launch intent as its tag, and its clicks go to
 * ClickActionHandler with code 1. onIconClick reads that tag and starts it with
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.model.creative.launcher.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.shape.picker.ClickActionHandler

/** A widget of app icons (the first four launchable apps); a tap on an icon opens its app. */
class ComposeWidgetView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        val pm = context.packageManager
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        for (info in pm.queryIntentActivities(launcher, 0).take(4)) {
            val icon = ImageView(context)
            icon.setImageDrawable(info.loadIcon(pm))
            // The tag copies the MAIN/LAUNCHER intent and points it at this activity's class, so
            // starting it needs no lookup.
            icon.tag = Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name)
            icon.setOnClickListener(ClickActionHandler(1, icon, this))
            // Width 0 with weight 1 gives every icon an equal share of the row.
            addView(icon, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    companion object {
        @JvmStatic
        fun onIconClick(icon: ImageView, widget: ComposeWidgetView) =
            widget.context.startActivity((icon.tag as Intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
