/*
 * A Kodein module that provides DocumentViewer as a FixdDocumentViewer wrapped by
 * wrappedWithEngagementDecorator, with its dependencies pulled from the container.
 */
package com.jalrirel.android.documentviewerfixd

import com.jalrirel.android.documentviewer.DocumentViewer
import com.jalrirel.android.documentviewer.DocumentViewerModule
import com.jalrirel.android.documentviewer.wrappedWithEngagementDecorator
import com.jalrirel.android.utils.BrowserLauncher

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val FixdDocumentViewerModule = DI.Module("FixdDocumentViewerModule") {
    import(DocumentViewerModule)
    // provider builds a new wrapped instance on each request, and the untyped instance() is
    // resolved from the parameter type of wrappedWithEngagementDecorator.
    bind<DocumentViewer>() with provider {
        val browserLauncher = instance<BrowserLauncher>()
        FixdDocumentViewer(browserLauncher).wrappedWithEngagementDecorator(instance())
    }
}
