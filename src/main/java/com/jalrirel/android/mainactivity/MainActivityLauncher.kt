package com.jalrirel.android.mainactivity

import android.content.Context
import android.content.Intent

/**
 * The way into the main screen, for the screens that hand the user on to it.
 */
interface MainActivityLauncher {
    /**
     * An intent that opens MainActivity as the new root of a fresh task, so the screen that
     * launched it is not returned to.
     */
    fun getBaseLaunchIntent(context: Context): Intent

    class Impl : MainActivityLauncher {
        override fun getBaseLaunchIntent(context: Context): Intent =
            Intent()
                .setClassName(context, "com.jalrirel.android.mainactivity.MainActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
