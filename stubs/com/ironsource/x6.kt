// Stand-in for the ironSource SDK class x6 (ads are not available here): an item list whose item clicks go to listener i.
package com.ironsource

import android.view.View
import app.shape.picker.MultiClickListener

class x6 {
    @JvmField
    var i: Listener? = null

    class b_2

    interface Listener {
        fun a(item: b_2)
    }

    /** Shows one item in its view: a tap on it goes to listener i. */
    fun bindItem(view: View, item: b_2) = view.setOnClickListener(MultiClickListener(1, this, item))
}
