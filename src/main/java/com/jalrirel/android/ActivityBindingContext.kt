/*
 * Wraps a Kodein activity binding with controller arguments, delegating every binding member and
 * exposing the activity's launching intent.
 */
package com.jalrirel.android

import org.kodein.di.bindings.BindingDI
import android.app.Activity
import android.content.Intent
import com.jalrirel.android.framework.controller.Arguments

internal class ActivityBindingContext(
    private val binding: BindingDI<Activity>,
    val arguments: Arguments
) : BindingDI<Activity> by binding {
    val intent: Intent
        get() = context.intent
}
