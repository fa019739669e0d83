/*
 * Routes one click to one of many unrelated screens, dialogs and widgets. The constructor stores a
 * target object and an integer type, and onClick casts target to the class that type expects
 * before running that branch. Types 0 through 27 each have their own branch, and any other value
 * falls through to the live wallpaper sort dialog. A type paired with the wrong target therefore
 * fails with a ClassCastException at click time. The branches share no state through this class:
 * each reads and writes fields of its own target and returns once its work is done.
 */
package app.listeners

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.Toast

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog

import app.launcher.callbacks.AppLabelViewHolder
import app.launcher.callbacks.NotificationWorker
import app.tasks.UiUtils
import app.clockwidget.ClockIos4x4Widget
import app.themestore.ListenerHolder
import app.themestore.PrimeApplication
import app.themestore.PrimeDialogListener
import app.themestore.ThemeSortAdapter as SortAdapter
import app.themestore.SortClickListener
import app.themestore.WallpaperSetTask

import colorpick.ColorSelectListener

import launcherhost.LauncherHolder

import weatherhost.WeatherHost

import com.android.wallpaperpicker.WallpaperPickerActivity
import com.da.config.activity.AppRecommendActivity
import com.extra.iconshape.activity.IconShapeSettingActivity
import com.gallery.imageselector.ImageSelectorActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.launcher.controlcenter.ControlCenterPanel
import com.launcher.select.activities.ChoseAppsActivity
import com.launcher.select.activities.SelectAppsActivity
import com.launcher.theme.ThemeUtils
import com.launcher.theme.store.DownLoadButton
import com.launcher.theme.store.KKStoreTabHostActivity
import com.launcher.theme.store.LiveWallpaperActivity
import com.launcher.theme.store.MobclickThemeReceiver
import com.launcher.theme.store.ThemeDownloadActivity
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity
import com.liblauncher.wallpaperwall.WallpaperWallGuideActivity
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity
import com.liveeffectlib.colorpicker.ColorPickerLayout
import com.liveeffectlib.ui.ColorPickerPalette
import com.model.creative.blurfilter.TeachingView
import com.model.creative.launcher.R
import com.model.creative.launcher.dialog.MaterialDialog
import com.model.creative.launcher.setting.data.SettingData
import com.model.creative.widget.clock.ClockSettingActivity
import com.model.creative.widget.search.SelectSearchStyleActivity
import com.weather.widget.WidgetWeatherActivity
import com.widgetbox.lib.framewidget.FrameEditActivity
import com.widgetbox.lib.framewidget.NewCropPhotoActivity

import expand.ExpandSection

import ads.AdPlacement

import app.theme.ShapeUtils
import themeutils.ThemedProgressDialog

import palette.PaletteSelectListener

import mediapicker.PickerLauncher

import app.track.EventTracker

import clicks.ClickHolder

import forecast.WeatherCallback

import frameedit.FramePicker

import freestyle.StyleHost

import bounds.BoundsFinder

import panelcontrol.PanelController

import common.AppUtils
import config.ThemeConfig

import tiles.PickerTile

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.HashSet

import musicplayer.MusicControlView

import settings.BaseSetting

/**
 * ClickDispatcher3 – 按 [type] 将点击分发给 [target] 对应的处理逻辑，
 * 实现 View.OnClickListener。
 */
class ClickDispatcher3(
    @JvmField val target: Any,
    @JvmField val type: Int
) : View.OnClickListener {
    /**
     * Dispatches on the type fixed at construction. The view argument is read only by branches
     * that need its id or relabel it, and those branches assert it is non-null or cast it to
     * Button; the other branches ignore it.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Type 0 sends a media key from the control center panel. The click does nothing
                // unless the music view has a panel holder.
                val musicControlView = target as MusicControlView
                val panelHolder = musicControlView.panelHolder
                if (panelHolder != null) {
                    val playbackState = musicControlView.playbackState
                    val controlCenterPanel = panelHolder.panel as ControlCenterPanel
                    // If the panel's listener state is not ready on KitKat or later, listener
                    // access is requested and the click ends without sending a key. Below KitKat
                    // the readiness check is skipped.
                    if (!ControlCenterPanel.isListenerReady(controlCenterPanel.listenerState) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ControlCenterPanel.requestListenerAccess(controlCenterPanel)
                        return
                    }
                    // The previous-track key event is sent only when playbackState equals 3 and
                    // the panel has a music service. Any other state, or a null service, ends the
                    // click with no effect.
                    if (playbackState == 3) {
                        val service = controlCenterPanel.musicService
                        if (service != null) {
                            service.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
                            return
                        }
                        return
                    }
                    return
                }
                return
            }

            1 -> {
                // Type 1 opens the wallpaper wall preview as a new task and then closes the guide
                // screen. Because any exception from startActivity is swallowed, the guide
                // finishes even when the preview cannot start.
                val wallpaperWallGuideActivity = target as WallpaperWallGuideActivity
                val previewMode = WallpaperWallPreviewActivity.previewMode
                val intent = Intent()
                intent.setComponent(ComponentName(wallpaperWallGuideActivity, WallpaperWallPreviewActivity::class.java))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    wallpaperWallGuideActivity.startActivity(intent)
                } catch (ignored: Exception) {
                }
                wallpaperWallGuideActivity.finish()
                return
            }

            2 -> {
                // Type 2 builds a color picker dialog for the palette's color owner. The owner and
                // its activity are asserted non-null, so a palette without an owner throws here.
                // The layout is inflated without a parent and configured from the owner's
                // showAlpha flag and initial color. It is then shown in a material dialog whose OK
                // button hands the owner and the layout to ColorSelectListener.
                val colorPickerPalette = target as ColorPickerPalette
                val designColorSelector = colorPickerPalette.colorOwner
                val context = designColorSelector!!.activity!!
                val layoutMode = ColorPickerLayout.layoutMode
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val inflate = inflater.inflate(R.layout.theme_name_edit, null) as ColorPickerLayout
                val showAlpha = designColorSelector.showAlpha
                val colorPickerView = inflate.pickerView
                // Changing the alpha slider setting clears all three cached shaders and requests
                // layout, so the picker has to rebuild them for the new mode. When the setting
                // already matches, the existing shaders are kept.
                if (colorPickerView.alphaSliderEnabled != showAlpha) {
                    colorPickerView.alphaSliderEnabled = showAlpha
                    colorPickerView.satValShader = null
                    colorPickerView.hueShader = null
                    colorPickerView.alphaShader = null
                    colorPickerView.requestLayout()
                }
                // The hex field's length limit follows the alpha slider: 9 characters fits a '#'
                // and eight hex digits, and 7 fits a '#' and six. The field is first filled from
                // the picker's current color, before the initial color is applied below.
                if (inflate.hexEditable) {
                    if (inflate.pickerView.alphaSliderEnabled) {
                        inflate.hexEdit!!.filters = arrayOf(InputFilter.LengthFilter(9))
                    } else {
                        inflate.hexEdit!!.filters = arrayOf(InputFilter.LengthFilter(7))
                    }
                    inflate.showColorText(inflate.pickerView.currentColor())
                }
                // When alpha is shown, the initial color is used unchanged, alpha included. The
                // swatch drawable, if the layout has one, gets the new color on both its field and
                // its paint and is invalidated so it redraws.
                if (designColorSelector.showAlpha) {
                    val initialColor = designColorSelector.initialColor
                    inflate.selectedColor = initialColor
                    inflate.pickerView?.setColor(initialColor, false)
                    val customColorDrawable = inflate.swatchDrawable
                    if (customColorDrawable != null) {
                        val swatchColor = inflate.selectedColor
                        customColorDrawable.swatchColor = swatchColor
                        customColorDrawable.swatchPaint.setColor(swatchColor)
                        customColorDrawable.invalidateSelf()
                    }
                } else {
                    // Without alpha, the color is forced opaque by keeping only the last six hex
                    // digits and prefixing ff. For example, 0x80123456 gives the eight-digit
                    // string 80123456, which is trimmed to 123456 and parsed as #ff123456. A
                    // seven-digit string such as 8123456 loses its first digit. Shorter strings
                    // pass through unchanged.
                    var hexString = Integer.toHexString(designColorSelector.initialColor)
                    if (hexString.length == 7) {
                        hexString = hexString.substring(1)
                    } else if (hexString.length == 8) {
                        hexString = hexString.substring(2)
                    }
                    val parsedColor = Color.parseColor("#ff$hexString")
                    inflate.selectedColor = parsedColor
                    inflate.pickerView?.setColor(parsedColor, false)
                    val customColorDrawable2 = inflate.swatchDrawable
                    if (customColorDrawable2 != null) {
                        val swatchColor = inflate.selectedColor
                        customColorDrawable2.swatchColor = swatchColor
                        customColorDrawable2.swatchPaint.setColor(swatchColor)
                        customColorDrawable2.invalidateSelf()
                    }
                }
                // The hex text is refreshed again after the selected color is set, so it shows the
                // initial color rather than the picker color written above.
                inflate.showColorText(inflate.selectedColor)
                // The dialog theme comes from the owner's activity. Cancel has no listener, so it
                // only dismisses the dialog.
                MaterialAlertDialogBuilder(designColorSelector.activity!!, AppUtils.getDialogTheme(
                    designColorSelector.activity
                )).setView(inflate as View?).setPositiveButton(
                    R.string.ok,
                    ColorSelectListener(
                        designColorSelector,
                        inflate
                    )
                ).setNegativeButton(R.string.cancel, null as DialogInterface.OnClickListener?)
                    .show()
                return
            }

            3 -> {
                // Type 3 passes the holder and the holder's own clickTarget to
                // LauncherHolder.handleClick. The clicked view plays no part.
                val launcherHolder = target as LauncherHolder
                LauncherHolder.handleClick(launcherHolder, launcherHolder.clickTarget)
                return
            }

            4 -> {
                // Type 4 stores the chosen search widget style for this widget id and asks the
                // launcher package to build the widget. The clicked view must be non-null. An id
                // that matches neither style container leaves style empty, and that empty value is
                // stored as well.
                val selectSearchStyleActivity = target as SelectSearchStyleActivity
                val widgetId = selectSearchStyleActivity.appWidgetId
                var style = ""
                val clickedId = view!!.id
                if (clickedId == R.id.style_container_one) {
                    style = "enhanced_style"
                } else if (clickedId == R.id.style_container_two) {
                    style = "google_style"
                }
                // The preference key is the widget id written as a decimal string, so id 42 is
                // stored under "42". commit writes synchronously, so the value is stored before
                // the broadcast below is sent.
                selectSearchStyleActivity.getSharedPreferences("search_widget_pref", 4).edit().putString(
                    "" + widgetId,
                    style
                ).commit()
                // The broadcast is limited to a single package and carries the widget id and the
                // drop flag. The style screen closes right after sending it.
                val intent = Intent("action_create_search_widget_view")
                intent.putExtra("appWidgetId", selectSearchStyleActivity.appWidgetId)
                intent.putExtra("is_drop_widget", selectSearchStyleActivity.isDropWidget)
                intent.setPackage("com.model.creative.launcher")
                selectSearchStyleActivity.sendBroadcast(intent)
                selectSearchStyleActivity.finish()
                return
            }

            // Type 5 only closes the settings screen, as types 7 and 8 do for their activities.
            5 -> {
                (target as BaseSetting).finish()
                return
            }

            6 -> {
                // Type 6 reads the host's current weather selection and applies it through
                // WidgetWeatherActivity, then dismisses the picker. Type 18 runs the same two
                // steps with a WeatherCallback target.
                val weatherHost = target as WeatherHost
                WidgetWeatherActivity.applySelection(WeatherHost.getSelection(weatherHost))
                WidgetWeatherActivity.dismissPicker(weatherHost)
                return
            }

            7 -> {
                (target as WidgetWeatherActivity).finish()
                return
            }

            8 -> {
                (target as IconShapeSettingActivity).finish()
                return
            }

            9 -> {
                // Type 9 toggles an expandable section between mode 0 and mode 1. The container is
                // emptied first for every mode, so a mode other than 0 or 1 only clears the
                // container and changes nothing else.
                val expandSection = target as ExpandSection
                expandSection.container.removeAllViews()
                val mode = expandSection.mode
                // Mode 1 switches back to mode 0. The button takes firstLabelRes, or a fixed
                // resource id when firstLabelRes is 0, and the first view is added. The view must
                // be a Button or the cast throws.
                if (mode != 0) {
                    if (mode != 1) {
                        return
                    }
                    expandSection.mode = 0
                    (view as Button).setText(
                        if (expandSection.firstLabelRes == 0) 2131951949 else expandSection.firstLabelRes
                    )
                    expandSection.container.addView(expandSection.createFirstView())
                    return
                }
                // Mode 0 switches to mode 1 and shows the second label and the second view, with
                // the same fallback for a zero resource id.
                expandSection.mode = 1
                (view as Button).setText(
                    if (expandSection.secondLabelRes == 0) 2131951947 else expandSection.secondLabelRes
                )
                expandSection.container.addView(expandSection.createSecondView())
                return
            }

            10 -> {
                // Type 10 sets the adapter's expandedIndex to -1 and notifies the adapter, so
                // every visible row is rebound with the new index.
                val appLabelViewHolder = target as AppLabelViewHolder
                appLabelViewHolder.adapter.expandedIndex = -1
                appLabelViewHolder.adapter.notifyDataSetChanged()
                return
            }

            11 -> {
                // Type 11 starts a new NotificationWorker, giving it this dispatcher and 0.
                NotificationWorker(this, 0).start()
                return
            }

            12 -> {
                // Type 12 opens the recommended app's store page, records the click and logs an
                // event. The market intent is tied to the store app's package and is started only
                // if it resolves to an activity. If it does not resolve, or starting it throws, a
                // web details page is opened instead.
                val appRecommendActivity = target as AppRecommendActivity
                val packageName = appRecommendActivity.recommendApp.packageName
                val intent3 = Intent("android.intent.action.VIEW")
                intent3.data = Uri.parse("market://details?id=$packageName")
                intent3.setPackage("com.android.vending")
                val componentName = intent3.resolveActivity(appRecommendActivity.packageManager)
                var didStart = false
                if (componentName != null) {
                    intent3.component = componentName
                    try {
                        appRecommendActivity.startActivity(intent3)
                        didStart = true
                    } catch (ignored: Exception) {
                    }
                }
                if (!didStart) {
                    // The component and package are cleared so the web address can resolve to any
                    // handler rather than only the store app. The launch goes through
                    // UiUtils.startActivitySafely.
                    intent3.component = null
                    intent3.data = Uri.parse(
                        "https://play.google.com/store/apps/details?id=$packageName"
                    )
                    intent3.setPackage(null as String?)
                    UiUtils.startActivitySafely(appRecommendActivity, intent3)
                }
                val clickedPackageName = appRecommendActivity.recommendApp.packageName
                val preferences =
                    appRecommendActivity.getSharedPreferences("mix_ad_pref", 0)
                // 返回的集合不可直接修改，先复制再写回
                val hashSet = HashSet(preferences.getStringSet("pref_last_click_pkg", HashSet())!!)
                // The set collects every package clicked so far, so adding one that is already
                // there leaves it unchanged. commit writes the set back synchronously before the
                // event is logged.
                hashSet.add(clickedPackageName)
                preferences.edit().putStringSet("pref_last_click_pkg", hashSet).commit()
                AppUtils.logEvent(
                    appRecommendActivity,
                    "ad_ourapp_click_p",
                    appRecommendActivity.recommendApp.packageName
                )
                return
            }

            13 -> {
                // Type 13 sets up the picker the same way as type 2, but with the other
                // ColorPickerPalette and ColorPickerLayout classes. It is shown in a
                // MaterialDialog whose OK listener receives the owner, the layout, 0 and the
                // dialog itself.
                val colorPickerPalette2 =
                    target as com.android.colorpicker.ui.ColorPickerPalette
                val designColorSelector2 = colorPickerPalette2.colorOwner
                val context2 = designColorSelector2!!.activity!!
                val layoutMode2 = ColorPickerLayout.layoutMode
                val inflate2 = (context2.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater).inflate(R.layout.theme_name_edit, null) as com.android.colorpicker.ColorPickerLayout
                val showAlpha2 = designColorSelector2.showAlpha
                val colorPickerView2 = inflate2.pickerView
                if (colorPickerView2.alphaSliderEnabled != showAlpha2) {
                    colorPickerView2.alphaSliderEnabled = showAlpha2
                    colorPickerView2.satValShader = null
                    colorPickerView2.hueShader = null
                    colorPickerView2.alphaShader = null
                    colorPickerView2.requestLayout()
                }
                if (inflate2.hexEditable) {
                    if (inflate2.pickerView.alphaSliderEnabled) {
                        inflate2.hexEdit!!.filters =
                            arrayOf(InputFilter.LengthFilter(9))
                    } else {
                        inflate2.hexEdit!!.filters =
                            arrayOf(InputFilter.LengthFilter(7))
                    }
                    inflate2.showColorText(inflate2.pickerView.currentColor())
                }
                if (designColorSelector2.showAlpha) {
                    val initialColor = designColorSelector2.initialColor
                    inflate2.selectedColor = initialColor
                    inflate2.pickerView?.setColor(initialColor, false)
                    val customColorDrawable3 = inflate2.swatchDrawable
                    if (customColorDrawable3 != null) {
                        val swatchColor = inflate2.selectedColor
                        customColorDrawable3.swatchColor = swatchColor
                        customColorDrawable3.swatchPaint.setColor(swatchColor)
                        customColorDrawable3.invalidateSelf()
                    }
                } else {
                    var hexString2 = Integer.toHexString(designColorSelector2.initialColor)
                    if (hexString2.length == 7) {
                        hexString2 = hexString2.substring(1)
                    } else if (hexString2.length == 8) {
                        hexString2 = hexString2.substring(2)
                    }
                    val parseColor = Color.parseColor("#ff$hexString2")
                    inflate2.selectedColor = parseColor
                    inflate2.pickerView?.setColor(parseColor, false)
                    val customColorDrawable4 = inflate2.swatchDrawable
                    if (customColorDrawable4 != null) {
                        val swatchColor = inflate2.selectedColor
                        customColorDrawable4.swatchColor = swatchColor
                        customColorDrawable4.swatchPaint.setColor(swatchColor)
                        customColorDrawable4.invalidateSelf()
                    }
                }
                inflate2.showColorText(inflate2.selectedColor)
                val materialDialog = MaterialDialog(designColorSelector2.activity)
                materialDialog.setView(inflate2 as View?)
                materialDialog.setPositiveButton(
                    R.string.ok,
                    PaletteSelectListener(
                        designColorSelector2,
                        inflate2,
                        0,
                        materialDialog
                    )
                )
                materialDialog.show()
                // After the dialog is shown, its background is replaced by a drawable tinted with
                // SRC_ATOP, using one color when night mode is on and another when it is off.
                // SRC_ATOP keeps the drawable's own alpha, so its shape survives the tint.
                val drawable = designColorSelector2.resources.getDrawable(2131231098)
                drawable.setColorFilter(
                    if (SettingData.getNightModeEnable(designColorSelector2.activity)) -13619152 else -1,
                    PorterDuff.Mode.SRC_ATOP
                )
                materialDialog.setBackground(drawable)
                return
            }

            14 -> {
                (target as ImageSelectorActivity).confirmSelection()
                return
            }

            15 -> {
                // Type 15 forwards the click and its view to the holder's listener and does
                // nothing when that listener is null.
                val clickListener = (target as ClickHolder).clickListener
                clickListener?.onClick(view)
                return
            }

            16 -> {
                // Type 16 returns the selected apps and the click position to the caller with
                // RESULT_OK. setResult has to run before finish, or the caller receives no data.
                val choseAppsActivity = target as ChoseAppsActivity
                val intent = Intent()
                intent.putParcelableArrayListExtra("intent_key_apps", choseAppsActivity.selectedApps)
                intent.putExtra("extra_click_position", choseAppsActivity.clickPosition)
                choseAppsActivity.setResult(Activity.RESULT_OK, intent)
                choseAppsActivity.finish()
                return
            }

            17 -> {
                val selectAppsActivity = target as SelectAppsActivity
                // Finishes cancelled, with no data.
                selectAppsActivity.setResult(Activity.RESULT_CANCELED)
                selectAppsActivity.finish()
                return
            }

            18 -> {
                val weatherCallback = target as WeatherCallback
                WidgetWeatherActivity.applySelection(WeatherHost.getSelection(weatherCallback))
                WidgetWeatherActivity.dismissPicker(weatherCallback)
                return
            }

            19 -> {
                // Type 19 first resets slot 0 of the frame item's cropped photos to Uri.EMPTY. It
                // then opens the image-only system photo picker through the activity's registered
                // launcher, but only when the picker's context is a FrameEditActivity. With any
                // other context the slot is still reset but no picker opens.
                val framePicker = target as FramePicker
                framePicker.frameItem.croppedPhotos.put(0, Uri.EMPTY)
                val context = framePicker.context
                if (context is FrameEditActivity) {
                    val launcher = context.pickImageLauncher
                    PickerLauncher.launchPicker(
                        PickVisualMediaRequest.Builder(),
                        ActivityResultContracts.PickVisualMedia.ImageOnly,
                        launcher
                    )
                    return
                }
                return
            }

            20 -> {
                // Type 20 depends on the clicked button. The crop button opens the image-only
                // photo picker and leaves the screen open. The complete button renders the crop,
                // saves it and the source image to the external cache, and returns both file URIs.
                // Any other id, or a failed render or save, only finishes the screen.
                val newCropPhotoActivity = target as NewCropPhotoActivity
                if (view!!.id == R.id.btn_crop_photo) {
                    PickerLauncher.launchPicker(
                        PickVisualMediaRequest.Builder(),
                        ActivityResultContracts.PickVisualMedia.ImageOnly,
                        newCropPhotoActivity.pickImageLauncher
                    )
                } else {
                    if (view.id == R.id.btn_complete) {
                        val surfaceView = newCropPhotoActivity.surfaceView
                        // The snapshot is the surface view drawn at its current size into a new
                        // ARGB_8888 bitmap. It is stored as workBitmap before the mask check.
                        val snapshotWidth = surfaceView.width
                        val snapshotHeight = surfaceView.height
                        val config = Bitmap.Config.ARGB_8888
                        val snapshot = Bitmap.createBitmap(snapshotWidth, snapshotHeight, config)
                        surfaceView.draw(Canvas(snapshot))
                        newCropPhotoActivity.workBitmap = snapshot
                        // Without a mask bitmap, a short toast is shown and the screen then
                        // finishes with no result.
                        if (snapshot == null || newCropPhotoActivity.maskBitmap == null) {
                            EventTracker.makeToast(
                                newCropPhotoActivity,
                                Toast.LENGTH_SHORT,
                                "Something error happen"
                            ).show()
                        } else {
                            // The crop is centered on the snapshot and is exactly the mask's size.
                            // For example, a 1080x1920 snapshot with a 600x600 mask is cut
                            // starting at x=(1080-600)/2=240 and y=(1920-600)/2=660.
                            newCropPhotoActivity.croppedBitmap = Bitmap.createBitmap(
                                snapshot,
                                (snapshot.width - newCropPhotoActivity.maskBitmap!!.width) / 2,
                                (newCropPhotoActivity.workBitmap!!.height - newCropPhotoActivity.maskBitmap!!.height) / 2,
                                newCropPhotoActivity.maskBitmap!!.width,
                                newCropPhotoActivity.maskBitmap!!.height
                            )
                            newCropPhotoActivity.maskBitmap!!.width
                            newCropPhotoActivity.maskBitmap!!.height
                            val croppedBitmap = newCropPhotoActivity.croppedBitmap
                            val mask = newCropPhotoActivity.maskBitmap
                            val rect = Rect(0, 0, newCropPhotoActivity.maskBitmap!!.width, newCropPhotoActivity.maskBitmap!!.height)
                            val maskedBitmap: Bitmap?
                            if (!(croppedBitmap == null || mask == null || mask.isRecycled)) {
                                val croppedWidth = croppedBitmap.width
                                val croppedHeight = croppedBitmap.height
                                val composedBitmap = Bitmap.createBitmap(croppedWidth, croppedHeight, config)
                                val canvas = Canvas(composedBitmap)
                                val paint = Paint()
                                val maskWidth = mask.width
                                val maskHeight = mask.height
                                // The crop is copied into a new bitmap of the same size. The
                                // destination rect is the mask's size, which matches the crop here
                                // because the crop was cut at that size.
                                canvas.drawBitmap(
                                    croppedBitmap,
                                    Rect(0, 0, croppedWidth, croppedHeight),
                                    rect,
                                    paint
                                )
                                val maskRect = Rect(0, 0, maskWidth, maskHeight)
                                composedBitmap.setHasAlpha(true)
                                // 用遮罩挖掉不需要的部分
                                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                                // DST_OUT removes the photo where the mask is opaque: each drawn
                                // pixel's alpha takes away that much of the photo. Opaque mask
                                // areas become holes, and transparent ones keep the photo.
                                canvas.drawBitmap(mask, maskRect, Rect(0, 0, croppedWidth, croppedHeight), paint)
                                // The crop is recycled because the composed bitmap takes its place
                                // as the working image.
                                if (!croppedBitmap.isRecycled) {
                                    croppedBitmap.recycle()
                                }
                                maskedBitmap = composedBitmap
                            } else {
                                maskedBitmap = croppedBitmap
                            }
                            newCropPhotoActivity.workBitmap = maskedBitmap
                            val frameBitmap = newCropPhotoActivity.frameBitmap
                            // With a frame bitmap, the output is the frame's size. The masked
                            // photo is drawn at the origin and the frame is drawn over it.
                            if (frameBitmap != null) {
                                newCropPhotoActivity.outputBitmap = Bitmap.createBitmap(
                                    frameBitmap.width,
                                    newCropPhotoActivity.frameBitmap!!.height,
                                    config
                                )
                                val canvas = Canvas(newCropPhotoActivity.outputBitmap!!)
                                canvas.drawBitmap(newCropPhotoActivity.workBitmap!!, Matrix(), null)
                                canvas.drawBitmap(newCropPhotoActivity.frameBitmap!!, Matrix(), null)
                            } else {
                                // Without a frame, the masked photo is scaled to fit a square of
                                // side boundsFinder.size, then trimmed to the box around its
                                // opaque pixels. For example, size 200 and a 400x300 photo give
                                // min(0.5, 0.667)=0.5, so the photo becomes 200x150 less 10 on
                                // each side, which is 190x140.
                                val size = newCropPhotoActivity.boundsFinder!!.size
                                val width = maskedBitmap!!.width
                                val height = maskedBitmap.height
                                val sizeF = size.toFloat()
                                val widthF = width.toFloat()
                                val heightF = height.toFloat()
                                val min = kotlin.math.min(sizeF / widthF, sizeF / heightF)
                                val scaledBitmap = Bitmap.createScaledBitmap(
                                    maskedBitmap,
                                    (widthF * min).toInt() - 10,
                                    (heightF * min).toInt() - 10,
                                    true
                                )
                                newCropPhotoActivity.workBitmap = scaledBitmap
                                val boundsFinder = newCropPhotoActivity.boundsFinder!!
                                val outerBounds = Rect()
                                val centerBounds = Rect()
                                val drawnBounds = Rect()
                                val boundingBoxes = arrayOf(outerBounds, centerBounds, drawnBounds)
                                var drawWidth = scaledBitmap.width
                                var drawHeight = scaledBitmap.height
                                val limit = boundsFinder.size
                                // drawWidth and drawHeight are the area used inside the square
                                // alpha canvas. After the scaling above, each side is already
                                // under limit, so both are normally kept. The downscale branch
                                // would make the longer side equal to limit, for example 300x150
                                // with limit 200 becomes 200x100.
                                if (drawWidth > 0 && drawHeight > 0) {
                                    if (drawWidth > limit || drawHeight > limit) {
                                        val max = kotlin.math.max(drawWidth, drawHeight)
                                        drawWidth = drawWidth * limit / max
                                        drawHeight = drawHeight * limit / max
                                    }
                                } else {
                                    // A non-positive side, or one larger than limit, is replaced
                                    // by limit.
                                    if (drawWidth <= 0 || drawWidth > limit) {
                                        drawWidth = limit
                                    }
                                    if (drawHeight <= 0 || drawHeight > limit) {
                                        drawHeight = limit
                                    }
                                }
                                drawnBounds.left = 0
                                drawnBounds.right = drawWidth
                                drawnBounds.top = 0
                                drawnBounds.bottom = drawHeight
                                // The alpha bitmap is cleared to transparent and the scaled photo
                                // is drawn into its top-left drawWidth by drawHeight area. Its
                                // pixels are then copied into the shared pixels array. The scan
                                // below reads one byte per pixel and steps limit bytes per row.
                                val alphaBitmap = boundsFinder.alphaBitmap
                                alphaBitmap.eraseColor(0)
                                boundsFinder.canvas.drawBitmap(
                                    scaledBitmap,
                                    Rect(0, 0, scaledBitmap.width, scaledBitmap.height),
                                    Rect(0, 0, drawWidth, drawHeight),
                                    null
                                )
                                val pixels = boundsFinder.pixels
                                val buffer = ByteBuffer.wrap(pixels)
                                (buffer as Buffer).rewind()
                                alphaBitmap.copyPixelsToBuffer(buffer)
                                // 逐行扫描透明度，记录每行不透明像素的左右边界
                                var minLeft = limit + 1
                                // rowPadding skips the unused tail of each stored row. With limit
                                // 200 and drawWidth 190, each row scans 190 bytes and then jumps
                                // 10 more to reach the start of the next row.
                                val rowPadding = limit - drawWidth
                                var firstRow = -1
                                var maxRight = -1
                                var lastRow = -1
                                var index = 0
                                var row = 0
                                val rightEdges = boundsFinder.rightEdges
                                val leftEdges = boundsFinder.leftEdges
                                while (row < drawHeight) {
                                    var first = -1
                                    var last = -1
                                    for (column in 0 until drawWidth) {
                                        // A pixel counts as opaque when its unsigned alpha byte is
                                        // above 40. The and 0xff maps the signed byte to 0..255,
                                        // so alpha 200, which is stored as -56, still passes.
                                        if ((pixels[index].toInt() and 0xff) > 40) {
                                            if (first == -1) {
                                                first = column
                                            }
                                            last = column
                                        }
                                        index++
                                    }
                                    index += rowPadding
                                    // Each row's first and last opaque columns are stored as
                                    // floats, or -1 when the row has none. Meanwhile minLeft,
                                    // maxRight, firstRow and lastRow grow into the box around all
                                    // opaque pixels.
                                    leftEdges[row] = first.toFloat()
                                    rightEdges[row] = last.toFloat()
                                    if (first != -1) {
                                        if (firstRow == -1) {
                                            firstRow = row
                                        }
                                        minLeft = kotlin.math.min(minLeft, first)
                                        maxRight = kotlin.math.max(maxRight, last)
                                        lastRow = row
                                    }
                                    row++
                                }
                                // Only when at least one row holds an opaque pixel are the edge
                                // arrays passed to BoundsFinder.adjustEdges and the boxes filled
                                // in. Left edges get 1 and right edges get -1, over rows firstRow
                                // to lastRow.
                                if (firstRow != -1 && maxRight != -1) {
                                    BoundsFinder.adjustEdges(1, firstRow, lastRow, leftEdges)
                                    BoundsFinder.adjustEdges(-1, firstRow, lastRow, rightEdges)
                                    for (edgeRow in 0 until drawHeight) {
                                        if (!(leftEdges[edgeRow] <= -1.0f)) {
                                            rightEdges[edgeRow]
                                        }
                                    }
                                    // outerBounds is the opaque box in alpha-canvas coordinates.
                                    // Its right and bottom are the last opaque column and row
                                    // themselves, not one past them.
                                    outerBounds.left = minLeft
                                    outerBounds.right = maxRight
                                    outerBounds.top = firstRow
                                    outerBounds.bottom = lastRow
                                    // centerBounds starts as a 2x2 box around the midpoint of the
                                    // opaque box. For example, columns 10..150 and rows 5..125
                                    // give the center (80, 65) and a box from (79, 64) to (81,
                                    // 66).
                                    val centerX = (minLeft + maxRight) / 2
                                    val centerY = (firstRow + lastRow) / 2
                                    centerBounds.left = centerX - 1
                                    centerBounds.right = centerX + 1
                                    centerBounds.top = centerY - 1
                                    centerBounds.bottom = centerY + 1
                                    // 从中心向外扩展，直到四角碰到透明像素
                                    while (true) {
                                        val left = centerBounds.left
                                        // Each pass grows the box by one pixel on every side. The
                                        // loop stops at the left or top border of the canvas, or
                                        // at the first corner whose alpha is 40 or less. A
                                        // corner's byte is found at its row times limit plus its
                                        // column.
                                        if (left <= 0) {
                                            break
                                        }
                                        val boxTop = centerBounds.top
                                        if (boxTop <= 0) {
                                            break
                                        }
                                        val topRowStart = boxTop * limit
                                        if ((pixels[topRowStart + left].toInt() and 0xff) <= 40) {
                                            break
                                        }
                                        val right = centerBounds.right
                                        if ((pixels[topRowStart + right].toInt() and 0xff) <= 40) {
                                            break
                                        }
                                        val boxBottom = centerBounds.bottom
                                        val bottomRowStart = boxBottom * limit
                                        if ((pixels[bottomRowStart + left].toInt() and 0xff) <= 40 ||
                                            (pixels[bottomRowStart + right].toInt() and 0xff) <= 40
                                        ) {
                                            break
                                        }
                                        centerBounds.left = left - 1
                                        centerBounds.right = right + 1
                                        centerBounds.top = boxTop - 1
                                        centerBounds.bottom = boxBottom + 1
                                    }
                                }
                                // Each side of outerBounds is divided by scale, the ratio of limit
                                // to the longer side of the scaled photo. For example, limit 200
                                // and a photo whose longer side is 160 give scale 1.25, so a right
                                // edge of 150 becomes 120.
                                val outerRect = boundingBoxes[0]
                                val scale = newCropPhotoActivity.boundsFinder!!.size.toFloat() /
                                    kotlin.math.max(newCropPhotoActivity.workBitmap!!.width, newCropPhotoActivity.workBitmap!!.height)
                                outerRect.top = (outerRect.top / scale).toInt()
                                outerRect.right = (outerRect.right / scale).toInt()
                                outerRect.left = (outerRect.left / scale).toInt()
                                outerRect.bottom = (outerRect.bottom / scale).toInt()
                                val centerRect = boundingBoxes[1]
                                val drawnRect = boundingBoxes[2]
                                drawnRect.width()
                                drawnRect.height()
                                centerRect.width()
                                centerRect.height()
                                // The output bitmap has the outer box's size. That region of the
                                // scaled photo is copied into it one to one.
                                newCropPhotoActivity.outputBitmap = Bitmap.createBitmap(
                                    outerRect.width(),
                                    outerRect.height(),
                                    Bitmap.Config.ARGB_8888
                                )
                                val outputCanvas = Canvas(newCropPhotoActivity.outputBitmap!!)
                                val targetRect = Rect(0, 0, outerRect.width(), outerRect.height())
                                val sourceRect = Rect(
                                    outerRect.left,
                                    outerRect.top,
                                    outerRect.right,
                                    outerRect.bottom
                                )
                                outputCanvas.drawBitmap(newCropPhotoActivity.workBitmap!!, sourceRect, targetRect, null as Paint?)
                            }
                            // The crop file and the source file share one millisecond timestamp,
                            // so their names pair up as <millis>_crop.png and <millis>_source.png
                            // in the external cache directory.
                            val currentTimeMillis = System.currentTimeMillis()
                            val file = File(newCropPhotoActivity.externalCacheDir, currentTimeMillis.toString() + "_crop.png")
                            try {
                                // An IOException here or in the copy below is logged, and the
                                // screen finishes without a result.
                                file.createNewFile()
                                val stream = FileOutputStream(file)
                                // PNG keeps the alpha channel produced by the mask. The quality
                                // value of 100 has no effect on PNG, since PNG is lossless.
                                newCropPhotoActivity.outputBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, stream)
                                stream.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                                newCropPhotoActivity.finish()
                                return
                            }
                            val sourceFile = File(newCropPhotoActivity.externalCacheDir, "${currentTimeMillis}_source.png")
                            try {
                                sourceFile.createNewFile()
                                // The original picked image is copied byte for byte from sourceUri
                                // in chunks of 8192 bytes. use closes both streams even when a
                                // read or write throws.
                                FileOutputStream(sourceFile).use { stream ->
                                    newCropPhotoActivity.contentResolver.openInputStream(newCropPhotoActivity.sourceUri!!)!!.use { openInputStream ->
                                        val buffer = ByteArray(8192)
                                        var readCount = openInputStream.read(buffer)
                                        // read returns -1 at the end of the stream, and the loop
                                        // stops on any return that is not positive.
                                        while (readCount > 0) {
                                            stream.write(buffer, 0, readCount)
                                            readCount = openInputStream.read(buffer)
                                        }
                                        stream.flush()
                                    }
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                                newCropPhotoActivity.finish()
                                return
                            }
                            // RESULT_OK is set only after both files are written, with the source
                            // URI under one extra and the crop URI under the other. The finish
                            // below delivers the result.
                            val uris = arrayOf(Uri.fromFile(sourceFile), Uri.fromFile(file))
                            val intent = Intent()
                            intent.putExtra("selected_photo_file_path", uris[0])
                            intent.putExtra("selected_crop_photo_path", uris[1])
                            newCropPhotoActivity.setResult(Activity.RESULT_OK, intent)
                        }
                    }
                    // Reached for the complete button whether or not the crop succeeded, and for
                    // any id other than the crop button.
                    newCropPhotoActivity.finish()
                }
                return
            }

            // Type 21 only hides the teaching overlay.
            21 -> {
                (target as TeachingView).hideTeaching()
                return
            }

            22 -> {
                // Type 22 opens the free style selector with the host's selected style and an icon
                // size of 48 dp converted to pixels for the host's display metrics, for example
                // 144 px at density 3.
                val styleHost = target as StyleHost
                val iconSize = UiUtils.dipToPixels(
                    48.0f,
                    styleHost.resources.displayMetrics
                )
                FreeStyleSelectStyleActivity.start(styleHost.context, styleHost.selectedStyle, iconSize)
                return
            }

            23 -> {
                // Type 23 toggles the wallpaper picker between its preview and picker layouts, and
                // isPreviewing tracks which one is shown. Leaving preview hides the preview panel,
                // toolbar and buttons, scrolls the thumbnails back to the start and shows the
                // picker again.
                val wallpaperPickerActivity = target as WallpaperPickerActivity
                if (wallpaperPickerActivity.isPreviewing) {
                    wallpaperPickerActivity.previewPanel.visibility = View.GONE
                    wallpaperPickerActivity.previewToolbar.visibility = View.GONE
                    wallpaperPickerActivity.applyButton.visibility = View.GONE
                    wallpaperPickerActivity.thumbnailScroller.scrollTo(0, 0)
                    wallpaperPickerActivity.pickerPanel.visibility = View.VISIBLE
                    wallpaperPickerActivity.pickerToolbar.visibility = View.VISIBLE
                    wallpaperPickerActivity.cancelButton.visibility = View.GONE
                    wallpaperPickerActivity.isPreviewing = false
                    return
                }
                // Entering preview inserts, at index 0, a new thumbnail built from a fresh
                // PickerTile. It then shows the preview panel, the toolbar, the apply button and
                // the cancel button.
                wallpaperPickerActivity.pickerPanel.visibility = View.GONE
                wallpaperPickerActivity.pickerToolbar.visibility = View.GONE
                val linearLayout = wallpaperPickerActivity.thumbnailContainer
                linearLayout.addView(wallpaperPickerActivity.thumbnailView(linearLayout, PickerTile(), false), 0)
                wallpaperPickerActivity.previewPanel.visibility = View.VISIBLE
                wallpaperPickerActivity.previewToolbar.visibility = View.VISIBLE
                wallpaperPickerActivity.applyButton.visibility = View.VISIBLE
                wallpaperPickerActivity.cancelButton.visibility = View.VISIBLE
                wallpaperPickerActivity.isPreviewing = true
                return
            }

            24 -> {
                (target as PanelController).callback.onClicked()
                return
            }

            25 -> {
                // Type 25 inverts the wallpaper color switch's checked state.
                val wallpaperColorSwitch = (target as ClockSettingActivity).binding.wallpaperColorSwitch
                wallpaperColorSwitch.isChecked = !wallpaperColorSwitch.isChecked
                return
            }

            26 -> {
                // Type 26 starts the widget's click intent when one is set. A failed launch is
                // swallowed.
                val clockIos4x4Widget = target as ClockIos4x4Widget
                val intent = clockIos4x4Widget.clickIntent
                if (intent != null) {
                    try {
                        clockIos4x4Widget.context.startActivity(intent)
                    } catch (ignored: Exception) {
                    }
                }
                return
            }

            27 -> {
                // Type 27 handles the theme download button. It needs a download callback, which
                // is cast to ThemeDownloadActivity, and network access. Without network, a toast
                // is shown and nothing else happens. State 0 starts or gates a download, state 2
                // applies the downloaded theme, and every other state is ignored.
                val downLoadButton = target as DownLoadButton
                val downloadCallback = downLoadButton.downloadCallback
                if (downloadCallback == null) {
                    return
                }
                val buttonState = downLoadButton.downloadState
                val themeDownloadActivity = downloadCallback as ThemeDownloadActivity
                if (!ShapeUtils.isNetworkAvailable(themeDownloadActivity.applicationContext)) {
                    Toast.makeText(themeDownloadActivity, R.string.prime_not_support, 0).show()
                    return
                }
                // In state 0 the download starts at once for prime users, for themes not marked
                // primeOnly, or once a reward has unlocked it.
                if (buttonState == 0) {
                    if (KKStoreTabHostActivity.isPrime(
                            themeDownloadActivity.applicationContext
                        ) || !themeDownloadActivity.themeInfo.primeOnly
                    ) {
                        themeDownloadActivity.startDownload()
                        return
                    }
                    if (themeDownloadActivity.rewardUnlocked) {
                        themeDownloadActivity.startDownload()
                        return
                    }
                    // Otherwise, when the application is a PrimeApplication and an ad is already
                    // loaded, a prime dialog is shown with that ad.
                    val application = themeDownloadActivity.application
                    if (application is PrimeApplication) {
                        val adResult = AdPlacement.getInstance(
                            themeDownloadActivity
                        ).getLoadedAd(themeDownloadActivity, true)
                        if (adResult != null) {
                            val primeDialog = ClickHolder(themeDownloadActivity)
                            primeDialog.listener = PrimeDialogListener(
                                themeDownloadActivity,
                                application,
                                adResult,
                                primeDialog
                            )
                            primeDialog.show()
                            return
                        }
                    }
                    // Without such an ad, the prime screen of this package is opened. If that
                    // launch throws, the download starts anyway.
                    val intent6 = Intent("com.launcher.PrimeActivity")
                    intent6.setPackage(themeDownloadActivity.packageName)
                    intent6.flags = 268435456
                    try {
                        themeDownloadActivity.startActivity(intent6)
                        return
                    } catch (e: Exception) {
                        themeDownloadActivity.startDownload()
                        e.printStackTrace()
                        return
                    }
                }
                if (buttonState != 2) {
                    return
                }
                // State 2 saves the theme package and name, then broadcasts a download-and-apply
                // request to this package.
                ThemeUtils.saveThemePackage(
                    themeDownloadActivity,
                    themeDownloadActivity.themeInfo.themePackage
                )
                ThemeUtils.saveThemeName(
                    themeDownloadActivity,
                    themeDownloadActivity.themeInfo.themeName
                )
                val intent7 =
                    Intent("action_download_and_apply_theme")
                intent7.putExtra("extra_theme_package_name", themeDownloadActivity.themeInfo.themePackage)
                intent7.setPackage(themeDownloadActivity.packageName)
                themeDownloadActivity.sendBroadcast(intent7)
                // A cancelable progress dialog is shown before the apply broadcast, which carries
                // the theme file name, package and name. The apply is then logged.
                themeDownloadActivity.progressDialog =
                    ThemedProgressDialog(themeDownloadActivity.dialogContext, 2131559068)
                themeDownloadActivity.progressDialog.setProgressStyle(0)
                themeDownloadActivity.progressDialog.setCancelable(true)
                val window = themeDownloadActivity.progressDialog.window
                if (window != null) {
                    val attributes = window.attributes
                    attributes.gravity = 17
                }
                themeDownloadActivity.progressDialog.show()
                val intent8 = Intent(themeDownloadActivity.packageName + ".ACTION_APPLY_THEME")
                intent8.putExtra("EXTRA_THEME_FILE_NAME", themeDownloadActivity.themeInfo.themeName)
                intent8.putExtra("EXTRA_THEME_PKG", themeDownloadActivity.themeInfo.themePackage)
                intent8.putExtra("EXTRA_THEME_NAME", themeDownloadActivity.themeInfo.themeName)
                intent8.setPackage(themeDownloadActivity.packageName)
                themeDownloadActivity.sendBroadcast(intent8)
                MobclickThemeReceiver.logEvent(
                    themeDownloadActivity.applicationContext,
                    "theme_click_apply"
                )
                // The theme's wallpaper is looked for first under ThemeConfig.themeDir, then under
                // .ThemePlay on external storage, using the trimmed theme name. For example, the
                // name ' Ocean ' resolves to themeDir + 'Ocean/wallpaper.jpg'. A found file is set
                // by WallpaperSetTask on the thread pool.
                val themeName = themeDownloadActivity.themeInfo.themeName.trim()
                val wallpaperPath = ThemeConfig.themeDir + themeName + "/wallpaper.jpg"
                if (AppUtils.fileExists(wallpaperPath)) {
                    WallpaperSetTask(themeDownloadActivity).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR as java.util.concurrent.Executor,
                        *arrayOf(wallpaperPath)
                    )
                    return
                }
                // When neither file exists, finishApply ends the apply. It is also called when the
                // external storage lookup throws.
                try {
                    val path = Environment.getExternalStorageDirectory().toString() + "/.ThemePlay/" + themeName + "/wallpaper.jpg"
                    if (AppUtils.fileExists(path)) {
                        WallpaperSetTask(themeDownloadActivity).executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR as java.util.concurrent.Executor,
                            *arrayOf(path)
                        )
                    } else {
                        themeDownloadActivity.finishApply()
                    }
                } catch (e: Exception) {
                    themeDownloadActivity.finishApply()
                }
                return
            }

            else -> {
                // Any other type opens a sort dialog for live wallpapers. The list offers the
                // values 0, 1 and 2, labelled from a string array, and the saved
                // live_wallpaper_sort value (0 by default) is passed to the adapter.
                val sortType = LiveWallpaperActivity.sortType
                val builder = AlertDialog.Builder(target as LiveWallpaperActivity, R.style.ThemeNormalPopDialogStyleDefaultBg)
                builder.setTitle(R.string.sort_format)
                val intArray = intArrayOf(0, 1, 2)
                val stringArray =
                    (target as LiveWallpaperActivity).resources.getStringArray(2130903050)
                val preferences =
                    (target as LiveWallpaperActivity).getSharedPreferences(
                        "store_pref_file",
                        0
                    )
                val liveWallpaperActivity = target as LiveWallpaperActivity
                val sortAdapter = SortAdapter(
                    liveWallpaperActivity,
                    intArray,
                    preferences.getInt("live_wallpaper_sort", 0),
                    stringArray
                )
                // The list fills the dialog and has no dividers between rows.
                val listView = ListView((target as LiveWallpaperActivity))
                listView.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                listView.adapter = sortAdapter as android.widget.ListAdapter
                listView.dividerHeight = 0
                // The item click listener is attached after show because SortClickListener takes
                // the shown dialog. It receives the same value array the adapter uses.
                val dialog = builder.setView(listView as View).show()
                val liveWallpaperActivity2 = target as LiveWallpaperActivity
                listView.onItemClickListener =
                    SortClickListener(
                        liveWallpaperActivity2,
                        intArray,
                        dialog
                    )
                return
            }
        }
    }
}
