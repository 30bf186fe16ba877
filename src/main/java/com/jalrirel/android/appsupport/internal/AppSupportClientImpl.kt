package com.jalrirel.android.appsupport.internal

import android.content.Context
import android.net.Uri

import com.jalrirel.android.appsupport.AppSupportClient
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.utils.Mailer

import androidx.appcompat.app.AppCompatActivity

internal class AppSupportClientImpl(
    private val supportMailer: SupportMailer,
    private val browserLauncher: BrowserLauncher,
) : AppSupportClient {

    override suspend fun launchEmailAppSupport(activity: AppCompatActivity, subject: String) {
        // Only the subject is set here; SupportMailer prepends device and account details to the
        // body.
        val mail = Mailer.Mail(subject = subject)
        return supportMailer.contactSupport(activity, mail)
    }

    override fun launchZendeskAppSupport(context: Context) {
        // Opens the help page through BrowserLauncher with no in-app screen.
        val uri = Uri.parse(HELP_PAGE)
        browserLauncher.launch(context, uri)
    }

    companion object {
        /** The help page, which the settings' Help center row and the screens that ask for support on a topic open. */
        const val HELP_PAGE = "https://www.carhelp.example/help"
    }
}
