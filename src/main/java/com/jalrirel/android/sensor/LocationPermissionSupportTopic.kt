/*
 * Supplies the location-permission support subject from a localized string resource for the given
 * context.
 */
package com.jalrirel.android.sensor

import android.content.Context

import com.jalrirel.android.appsupport.SupportTopic

object LocationPermissionSupportTopic : SupportTopic {
    override fun getSubject(context: Context): String =
            context.resources.getString(R.string.enable_location_permissions_support_topic)
}
