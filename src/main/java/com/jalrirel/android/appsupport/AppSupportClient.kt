package com.jalrirel.android.appsupport

import android.content.Context

import ui.ActivityHost

interface AppSupportClient {

    /**
     * Suspending, and may show a dialog when no email app takes the mail.
     */
    suspend fun launchEmailAppSupport(activity: ActivityHost, subject: String)

    fun launchZendeskAppSupport(context: Context)
}
