/*
 * Three stateless helpers: a fixed Material alert-dialog theme overlay resource id, an analytics
 * event sent through MobclickAgent, and a check whether a file path exists.
 */
package common

import android.content.Context
import com.umeng.analytics.MobclickAgent
import java.io.File

/** Small helpers of the theme and ad screens. */
object AppUtils {
    @JvmStatic
    fun getDialogTheme(context: Context?): Int = com.google.android.material.R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog

    @JvmStatic
    fun logEvent(context: Context, event: String, value: String) = MobclickAgent.onEvent(context, event)

    @JvmStatic
    fun fileExists(path: String) = File(path).exists()
}
