/*
 * Runs one callback on an untyped target, chosen by the integer kind and cast to the type that
 * kind needs. Kind 12 reads the active notifications, splits them into recent ones and per-package
 * groups of older ones, and posts the result to the NotificationCenterView. Kind 14 fetches remote
 * config at most once per 12 hours and records the last success in shared preferences. Kind 17 and
 * the fallback branch post a clock's second-tick task only while the view's center is on screen.
 * Kind 5 has no branch of its own and reaches the fallback branch.
 */
package app.tasks

import android.content.Context
import android.os.Bundle
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.activity.FullyDrawnReporter
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ComputableLiveData
import com.android.billingclient.api.s_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.carousel.CarouselLayoutManager
import com.ironsource.kc
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService
import com.model.creative.notificationtoolbar.NotificationCenterView
import com.model.creative.slidingmenu.lib.SidebarLayoutCustom
import com.model.creative.widget.clock.ClockView
import com.weather.widget.LiuDigtalClock
import app.clockwidget.ClockIconsWidget
import app.launcher.callbacks.NotificationGroup
import app.launcher.callbacks.NotificationGroupsUpdater
import app.launcher.callbacks.NotificationWorker
import app.shape.picker.ShapePickerFragment
import refresh.AutoRefresher
import remote.AdConfigStore
import cache.ConfigCache
import analytics.ApiRequestBuilder
import ads.ActionCallback
import java.io.IOException
import tasks.TimeChangeListener

/**
 * As with the other dispatcher, kind and target type must match. Only kind 9 accepts a null
 * target.
 */
class CallbackRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        val obj = this.target
        when (kind) {
            0 -> (obj as TimeChangeListener).onTimeChange()
            1 -> (obj as WallpaperChangeListener).onWallpaperChange()
            2 -> {
                val reporter = obj as FullyDrawnReporter
                // FullyDrawnReporter reports fully drawn when its count of pending reporters drops
                // to zero. Adding and immediately removing one triggers that report unless other
                // reporters are still pending.
                reporter.addReporter()
                reporter.removeReporter()
            }

            3 -> (obj as ContentLoadingProgressBar).hide()
            4 -> (obj as ComputableLiveData<*>).invalidate()

            6 -> {
                TestSuiteActivity.d
                (obj as TestSuiteActivity).finish()
            }

            7 -> (obj as WorkInitializer).ensureContextsScheduled()
            8 -> {
                val layoutManager = obj as CarouselLayoutManager
                layoutManager.setCarouselAlignment(layoutManager.getCarouselAlignment())
            }

            9 -> {
                val actionCallback = obj as ActionCallback?
                actionCallback?.onAdReward()
            }

            10 -> LiuDigtalClock.stopScrolling(obj as LiuDigtalClock)
            11 -> {
                val binding = (obj as ShapePickerFragment).binding
                // The !! throws if the preview grid has no adapter attached yet.
                binding.previewGrid.getAdapter()!!.notifyDataSetChanged()
            }

            12 -> {
                val notificationWorker = obj as NotificationWorker
                val recentNotifications = ArrayList<StatusBarNotification>()
                val notificationGroups = ArrayList<NotificationGroup>()
                // If the active notifications cannot be read, the branch logs the error and
                // returns without posting anything, so the view keeps what it last showed.
                val activeNotifications: Array<StatusBarNotification>? = try {
                    ShowBadgeListenerService.myService.getActiveNotifications()
                } catch (th: Throwable) {
                    th.printStackTrace()
                    return
                }
                val notificationCenterView = notificationWorker.target as NotificationCenterView
                try {
                    if (activeNotifications != null) {
                        notifications@ for (statusBarNotification in activeNotifications) {
                            // Only notifications for which checkNotification returns 0 are shown.
                            // The rest are skipped entirely.
                            if (NotificationCenterView.checkNotification(
                                    notificationCenterView.getContext(),
                                    statusBarNotification
                                ) == 0
                            ) {
                                // Notifications older than 15 minutes are grouped by package
                                if (System.currentTimeMillis() - statusBarNotification.getPostTime() > 900000) {
                                    // Older notifications are merged into the first group whose
                                    // tag equals their package name. A group's timestamp tracks
                                    // its newest post time. For example, posts from 20 and 30
                                    // minutes ago for the same package form one group stamped with
                                    // the 20-minute-old time.
                                    for (notificationGroup in notificationGroups) {
                                        if (notificationGroup.tag == statusBarNotification.getPackageName()) {
                                            notificationGroup.notifications.add(statusBarNotification)
                                            if (statusBarNotification.getPostTime() > notificationGroup.timestamp) {
                                                notificationGroup.timestamp =
                                                    statusBarNotification.getPostTime()
                                            }
                                            continue@notifications
                                        }
                                    }
                                    val groupNotifications = ArrayList<StatusBarNotification>()
                                    groupNotifications.add(statusBarNotification)
                                    notificationGroups.add(
                                        NotificationGroup(
                                            groupNotifications,
                                            statusBarNotification.getPackageName(),
                                            statusBarNotification.getPostTime()
                                        )
                                    )
                                } else {
                                    recentNotifications.add(statusBarNotification)
                                }
                            }
                        }
                    }
                    // The lists are built here, and the view is updated later from the view's
                    // message queue through the posted NotificationGroupsUpdater.
                    notificationCenterView.post(
                        NotificationGroupsUpdater(
                            notificationWorker,
                            recentNotifications,
                            notificationGroups
                        )
                    )
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }

            13 -> (obj as AutoRefresher).load()
            14 -> {
                if (!TextUtils.isEmpty(AdConfigStore.url)) {
                    val context = obj as Context
                    val sharedPreferences = context.getSharedPreferences("damixgg_pref", 0)
                    val currentTimeMillis = System.currentTimeMillis()
                    // 43200000 ms is 12 hours. The default of -1 makes the first run always pass
                    // the check.
                    if (currentTimeMillis - sharedPreferences.getLong(
                            "last_req_times",
                            -1
                        ) >= 43200000
                    ) {
                        try {
                            val url = AdConfigStore.url
                            val response = ApiRequestBuilder.execute(Bundle(), url)
                            val cache = ConfigCache.cache
                            // The request time is written only after saveConfig returns. A failed
                            // request or save leaves the old timestamp, so the next run tries
                            // again. commit writes synchronously.
                            AdConfigStore.saveConfig(context, response)
                            sharedPreferences.edit().putLong("last_req_times", currentTimeMillis)
                                .commit()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            15 -> {
                val sidebarLayoutCustom = (obj as s_2).b as SidebarLayoutCustom
                val view: View? = sidebarLayoutCustom.contentView
                if (view != null) {
                    // The content view is attached only when it has no parent, so running this
                    // twice does not add it a second time.
                    if (view.getParent() == null) {
                        sidebarLayoutCustom.addView(sidebarLayoutCustom.contentView)
                    }
                    sidebarLayoutCustom.contentView.setVisibility(View.VISIBLE)
                }
                val progressBar: ProgressBar? = sidebarLayoutCustom.progressBar
                if (progressBar != null) {
                    sidebarLayoutCustom.removeView(progressBar)
                    // Clearing the field after removal makes a later run skip the removal.
                    sidebarLayoutCustom.progressBar = null
                }
            }

            16 -> (obj as kc.b).onUIReady()
            17 -> {
                val clockView = obj as ClockView
                if (clockView.secondTask != null) {
                    val location = IntArray(2)
                    clockView.getLocationInWindow(location)
                    // Turns the window position into the view's center point. For example, a
                    // position of (100, 200) and a size of 300 by 300 give (250, 350).
                    location[0] = location[0] + (clockView.getWidth() / 2)
                    location[1] = location[1] + (clockView.getHeight() / 2)
                    // The tick is posted only when the center lies within (0, screenWidth]
                    // horizontally and (0, screenHeight] vertically, so an off-screen clock
                    // schedules no further tick from here.
                    if (location[0] > 0 && location[0] <= clockView.screenWidth && location[1] > 0 && location[1] <= clockView.screenHeight) {
                        clockView.post(clockView.secondTask)
                    }
                }
            }

            else -> {
                val clockIconsWidget = obj as ClockIconsWidget
                val location = IntArray(2)
                clockIconsWidget.getLocationInWindow(location)
                location[0] = location[0] + (clockIconsWidget.getWidth() / 2)
                location[1] = location[1] + (clockIconsWidget.getHeight() / 2)
                // Uses the same center-on-screen test as kind 17, but posts secondTask without
                // first checking it for null.
                if (location[0] > 0 && location[0] <= clockIconsWidget.screenWidth && location[1] > 0 && location[1] <= clockIconsWidget.screenHeight) {
                    clockIconsWidget.post(clockIconsWidget.secondTask)
                }
            }
        }
    }
}
