/*
 * A support topic for background protection whose subject is the localized background protection
 * title string.
 */
package com.jalrirel.android.backgroundprotection

import android.content.Context
import com.jalrirel.android.appsupport.SupportTopic
import com.jalrirel.two.R

object BackgroundProtectionSupportTopic : SupportTopic {
    override fun getSubject(context: Context): String = context.getString(R.string.background_protection_title)
}
