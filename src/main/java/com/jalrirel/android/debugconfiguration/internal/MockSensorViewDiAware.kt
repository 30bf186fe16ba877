package com.jalrirel.android.debugconfiguration.internal

import android.view.View
import bj.d6_2
import bj.g5_2
import bj.h5_2
import bj.x4_2
import bj.z5_2
import y8.g_2

// DI access bound to the closest DI container of the view's context.
class MockSensorViewDiAware(view: View) : h5_2 {
    /**
     * view.context is captured at construction, inside MockSensorView's constructor.
     */
    override val di: g5_2 by g_2.l(view.context).a(this)

    override val diContext: z5_2
        get() = x4_2.a

    override val diTrigger: d6_2?
        get() = null
}
