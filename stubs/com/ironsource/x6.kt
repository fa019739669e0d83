// Stand-in for the ironSource SDK class x6 (ads are not available here): an item list whose item clicks go to listener i.
package com.ironsource

class x6 {
    @JvmField
    var i: Listener? = null

    class b_2

    interface Listener {
        fun a(item: b_2)
    }
}
