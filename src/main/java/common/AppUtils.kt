package common

import android.content.Context
import com.umeng.analytics.MobclickAgent
import config.ThemeConfig
import java.io.File

/** Small helpers of the theme and ad screens. */
object AppUtils {
    /** Where downloaded themes are unzipped (the same folder as ThemeConfig.themeDir). */
    @JvmStatic
    val themeRootPath: String get() = ThemeConfig.themeDir

    @JvmStatic
    fun getDialogTheme(context: Context?): Int = com.google.android.material.R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog

    @JvmStatic
    fun logEvent(context: Context, event: String, value: String) = MobclickAgent.onEvent(context, event)

    @JvmStatic
    fun fileExists(path: String) = File(path).exists()
}
