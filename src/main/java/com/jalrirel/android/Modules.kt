/*
 * Builds the root DI container from the androidX module and appModule.
 */
package com.jalrirel.android

import org.kodein.di.DI
import org.kodein.di.android.x.androidXModule

object Modules {
    fun create(app: App): DI = DI {
        import(androidXModule(app))
        import(appModule)
    }
}
