package com.jalrirel.android.documentviewer

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

/** The document viewer; CommonDocumentViewerModule adds the engagement it records. */
val DocumentViewerModule = DI.Module("DocumentViewerModule") {
    bind<DocumentViewer>() with provider { DefaultDocumentViewer(instance()) }
}
