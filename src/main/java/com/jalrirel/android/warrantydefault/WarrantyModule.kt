/*
 * Declares the DI module that binds WarrantyUI and imports the survey module, whose bindings
 * WarrantyUIImpl needs.
 */
package com.jalrirel.android.warrantydefault

import com.jalrirel.android.warrantydefault.internal.WarrantyUIImpl
import com.jalrirel.android.warrantysurvey.WarrantySurveyModule

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val WarrantyModule = DI.Module("WarrantyModule") {
    import(WarrantySurveyModule)
    // Gives one WarrantyUIImpl per activity scope, with its three constructor arguments resolved
    // by type from the container.
    bind<WarrantyUI>() with activityScopedSingleton {
        WarrantyUIImpl(
            instance(), instance(), instance()
        )
    }
}
