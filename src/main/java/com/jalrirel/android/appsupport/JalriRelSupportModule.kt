/*
 * Registers the support dependencies: app support requests go to a JalriRelSupportLauncher built
 * from an injected SupportMailer and BrowserLauncher, and a tagged provider supplies a constant
 * support address.
 */
package com.jalrirel.android.appsupport

import com.jalrirel.android.utils.BrowserLauncher
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val JalriRelSupportModule = DI.Module("JalriRelSupportModule") {
    // A provider builds a new launcher on each lookup rather than sharing one.
    bind<AppSupportLauncher>() with provider {
        JalriRelSupportLauncher(
            instance<SupportMailer>(),
            instance<BrowserLauncher>()
        )
    }

    bind<SupportMailer.SupportEmailProvider>(tag = "SupportEmail") with provider {
        SupportMailer.SupportEmailProvider.Constant("appsupport@support.example")
    }
}
