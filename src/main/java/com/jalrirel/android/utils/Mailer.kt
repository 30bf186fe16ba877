package com.jalrirel.android.utils

import android.net.Uri

import j.i_2

interface Mailer {
    suspend fun sendEmail(activity: i_2, to: String, mail: Mail): Boolean

    data class Mail(
        val subject: String? = null,
        val body: String? = null,
        val attachment: Uri? = null,
        val takeScreenshot: Boolean = false,
    )
}
