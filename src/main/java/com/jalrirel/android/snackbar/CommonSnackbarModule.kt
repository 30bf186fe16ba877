/*
 * Adds a SnackbarEngagement binding on top of SnackbarModule's bindings, building it from the
 * Context and TrackingEndpoint found in the container.
 */
package com.jalrirel.android.snackbar

import android.content.Context
import com.jalrirel.android.snackbar.engagement.SnackbarEngagement
import com.jalrirel.android.tracking.TrackingEndpoint
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val CommonSnackbarModule = DI.Module("CommonSnackbarModule") {
    import(SnackbarModule)

    // A provider binding creates a new SnackbarEngagement on every retrieval instead of caching
    // one.
    bind<SnackbarEngagement>() with provider {
        val endpoint: TrackingEndpoint = instance()
        val context: Context = instance()
        SnackbarEngagement(context, endpoint)
    }
}
