/*
 * Supplies a support subject read from a localized string resource for the given context.
 */
package com.jalrirel.android.sensor

import android.content.Context

import com.jalrirel.android.appsupport.SupportTopic

object CelOnButNoCodesSupportTopic : SupportTopic {
    override fun getSubject(context: Context): String =
            context.resources.getString(R.string.cel_on_but_no_codes_support_topic)
}
