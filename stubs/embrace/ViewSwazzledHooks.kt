// Stand-in for the Embrace SDK's click hook (io.embrace, which no registry serves): the app's
// instrumented click handlers call it before their own handling; here it records nothing.
package io.embrace.android.embracesdk

import android.view.View

object ViewSwazzledHooks {
    object OnClickListener {
        @JvmStatic
        fun _preOnClick(listener: Any, view: View) = Unit
    }
}
