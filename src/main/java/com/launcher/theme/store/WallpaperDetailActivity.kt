package com.launcher.theme.store

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.shape.picker.WallpaperDetailFragment

/** Shows one store wallpaper (extra "wallpaper_data") with its related wallpapers. */
class WallpaperDetailActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = WallpaperDetailFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }
}
