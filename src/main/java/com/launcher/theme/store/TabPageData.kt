package com.launcher.theme.store

import android.content.Context
import android.content.Intent

/** The launcher themes and icon packs installed on the device, as (label, package) pairs. */
class TabPageData(context: Context) {
    val packages: List<Pair<String, String>>

    init {
        val pm = context.packageManager
        val main = Intent(Intent.ACTION_MAIN).addCategory("com.anddoes.launcher.THEME")
        packages = (pm.queryIntentActivities(Intent("org.adw.launcher.THEMES"), 0) + pm.queryIntentActivities(main, 0))
            .map { it.loadLabel(pm).toString() to it.activityInfo.packageName }.distinctBy { it.second }
    }
}
