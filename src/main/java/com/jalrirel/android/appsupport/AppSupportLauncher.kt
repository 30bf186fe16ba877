package com.jalrirel.android.appsupport

import android.content.Context

/** Opens support for a topic. */
interface AppSupportLauncher {
    fun launch(context: Context, topic: SupportTopic)
}
