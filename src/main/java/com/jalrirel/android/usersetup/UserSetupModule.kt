/*
 * Declares the Kodein module for user setup. It brings in the session and document viewer
 * bindings, then registers the setup view model and its UI so that instance() calls can resolve
 * them by type.
 */
package com.jalrirel.android.usersetup

import com.jalrirel.android.device.device
import com.jalrirel.android.documentviewer.CommonDocumentViewerModule
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.session.sessionModule
import com.jalrirel.android.usersetup.internal.UserSetupViewModel
import kotlinx.coroutines.Dispatchers
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * Importing sessionModule and CommonDocumentViewerModule makes their bindings available to the
 * instance() lookups below.
 */
val UserSetupModule: DI.Module =
    DI.Module("UserSetupModule") {
        // importOnce skips sessionModule if the container already imported it, while plain import
        // adds the document viewer bindings unconditionally.
        importOnce(sessionModule)
        import(CommonDocumentViewerModule)
        // A singleton binding builds the view model once and hands the same instance to every
        // lookup.
        bind<UserSetupViewModel>() with singleton {
            // Dispatchers.Main, the logger and device are passed in directly; each instance()
            // argument is resolved from the container by its parameter type.
            UserSetupViewModel.Impl(
                Dispatchers.Main,
                instance(),
                instance(),
                instance(),
                instance(),
                LogManager.getLogger(),
                instance(),
                instance(),
                device,
            )
        }
        // A provider builds a new UserSetupUI.Impl on every retrieval.
        bind<UserSetupUI>() with provider { UserSetupUI.Impl(instance()) }
    }
