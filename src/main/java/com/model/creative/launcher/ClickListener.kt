package com.model.creative.launcher

import android.content.Intent
import android.view.View
import com.launcher.theme.store.NewThemeTabActivity
import com.launcher.theme.store.view.ThemeFeedView

/** kind 4: the theme feed's "more" cell opens the full theme list. */
class ClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            4 -> {
                val context = (target as ThemeFeedView).context
                context.startActivity(Intent(context, NewThemeTabActivity::class.java))
            }
        }
    }
}
