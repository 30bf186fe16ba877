/*
 * Pulls in DocumentViewerModule and provides a new DocumentViewerEngagement for each request, with
 * its endpoint resolved from the container.
 */
package com.jalrirel.android.documentviewer

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val CommonDocumentViewerModule = DI.Module("CommonDocumentViewerModule") {
    import(DocumentViewerModule)
    bind<DocumentViewerEngagement>() with provider { DocumentViewerEngagement(directDI.instance()) }
}
