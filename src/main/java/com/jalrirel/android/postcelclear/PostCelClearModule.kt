/*
 * Binds PostClearCelLauncher to Impl with Kodein, creating it through activityScopedSingleton.
 */
package com.jalrirel.android.postcelclear

import org.kodein.di.DI
import org.kodein.di.bind

val PostCelClearModule = DI.Module("PostCelClearModule") {
    bind<PostClearCelLauncher> {
        activityScopedSingleton { PostClearCelLauncher.Impl() }
    }
}
