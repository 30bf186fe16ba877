/*
 * Suspending contract for emailing one recipient from an activity; Mail bundles optional subject,
 * body, attachment URI and a screenshot flag.
 */
package com.jalrirel.android.utils

import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

interface Mailer {
    suspend fun sendEmail(activity: AppCompatActivity, to: String, mail: Mail): Boolean

    data class Mail(
        val subject: String? = null,
        val body: String? = null,
        val attachment: Uri? = null,
        val takeScreenshot: Boolean = false,
    )
}
