/*
 * Declares two support entry points: a suspending email launch that takes a subject, and a Zendesk
 * launch.
 */
package com.jalrirel.android.appsupport

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

interface AppSupportClient {

    suspend fun launchEmailAppSupport(activity: AppCompatActivity, subject: String)

    fun launchZendeskAppSupport(context: Context)
}
