/*
 * Sends a support email whose body starts with device and account details, and shows a dialog when
 * no email app takes it. Impl builds that prefix once at construction from the OS version, the
 * device model and the cached session's user email, so a later sign-in does not change it.
 * contactSupport appends the caller's body and addresses the mail to the support_email string
 * resource. It falls back to the dialog when Mailer.sendEmail returns false.
 */
package com.jalrirel.android.appsupport.internal

import android.content.Context
import android.os.Build

import com.jalrirel.android.core.R
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.utils.Mailer

import androidx.appcompat.app.AlertDialog

import androidx.appcompat.app.AppCompatActivity

internal interface SupportMailer {

    suspend fun contactSupport(activity: AppCompatActivity, mail: Mailer.Mail)

    class Impl(sessionClient: SessionClient, private val mailer: Mailer) : SupportMailer {

        private val baseMessage: String

        init {
            val androidVersion = Build.VERSION.RELEASE
            val deviceModel = Build.MODEL
            val accountEmail = sessionClient.cachedSession?.user?.email
            baseMessage = """
            Android version: $androidVersion
            Device model: $deviceModel
            Account email: $accountEmail
            --------------------
        """.trimIndent()
        }

        override suspend fun contactSupport(activity: AppCompatActivity, mail: Mailer.Mail) {
            val context = activity
            val supportEmail = context.getString(R.string.support_email)
            // A mail with no body still gets the device details, since a null body becomes an
            // empty string.
            val updateMessage = baseMessage + (mail.body.orEmpty())
            val updatedMail = mail.copy(body = updateMessage)
            val isEmailSent = mailer.sendEmail(context, supportEmail, updatedMail)
            if (!isEmailSent) onNoEmailAppInstalled(context, supportEmail)
        }

        private fun onNoEmailAppInstalled(context: Context, supportEmail: String) {
            val message = context.getString(
                R.string.send_feedback_dialog_no_email_contact_support_message,
                supportEmail
            )
            AlertDialog.Builder(context).run {
                setTitle(R.string.send_feedback_dialog_no_email_title)
                setMessage(message)
            }.show()
        }
    }
}
