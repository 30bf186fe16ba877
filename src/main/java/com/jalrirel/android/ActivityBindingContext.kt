package com.jalrirel.android

import ah.c_2
import android.app.Activity
import android.content.Intent
import com.jalrirel.android.framework.controller.Arguments

/**
 * Every member of the delegated interface is forwarded to binding; only arguments and intent are
 * added here.
 */
internal class ActivityBindingContext(
    private val binding: c_2<Activity>,
    val arguments: Arguments
) : c_2<Activity> by binding {
    /**
     * Read from context on each access rather than stored, so it is not cached.
     */
    val intent: Intent
        get() = context.intent
}
