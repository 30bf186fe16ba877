package com.jalrirel.android.documentviewer

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

/** The document viewer and the engagement it records. */
val DocumentViewerModule = DI.Module("DocumentViewerModule") {
    bind<DocumentViewerEngagement>() with provider { DocumentViewerEngagement(instance()) }
    bind<DocumentViewer>() with provider { DefaultDocumentViewer(instance()) }
}
