package com.jalrirel.android.appsupport

import android.net.Uri
import com.jalrirel.android.appsupport.internal.AppSupportClientImpl
import com.jalrirel.android.appsupport.internal.SupportMailer
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.utils.Mailer

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val appSupportModule = DI.Module("AppSupportModule") {
    // Singletons give one client and one mailer per DI container.
    bind<AppSupportClient>() with singleton {
        val supportMailer: SupportMailer = instance()
        val browserLauncher: BrowserLauncher = instance()
        AppSupportClientImpl(supportMailer, browserLauncher)
    }

    // Impl reads the cached session once when built, so its account email stays fixed after the
    // first resolve.
    bind<SupportMailer>() with singleton {
        val sessionClient: SessionClient = instance()
        val mailer: Mailer = instance()
        SupportMailer.Impl(sessionClient, mailer)
    }

    // Screens that ask for support on a topic (the protection screen's "Learn more") open the help page that the
    // settings' Help center row opens.
    bind<AppSupportLauncher>() with provider {
        LinkAppSupportLauncher(Uri.parse(AppSupportClientImpl.HELP_PAGE), instance())
    }
}
