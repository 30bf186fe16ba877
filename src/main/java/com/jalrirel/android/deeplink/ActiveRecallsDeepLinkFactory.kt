/*
 * Supplies the Kodein binding that creates an ActiveRecallsDeepLink, pulling a FeaturesRepository
 * and a VehicleManagementUI from the container on each call.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.ActiveRecallsDeepLink
import com.jalrirel.android.features.FeaturesRepository
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object ActiveRecallsDeepLinkFactory : (NoArgBindingDI<Any>) -> ActiveRecallsDeepLink {

    override fun invoke(context: NoArgBindingDI<Any>): ActiveRecallsDeepLink {
        // Each dependency is fetched through directDI at call time, so both must already be bound
        // in this container.
        return ActiveRecallsDeepLink(
            repository = context.directDI.instance<FeaturesRepository>(),
            vehicleManagementUI = context.directDI.instance<VehicleManagementUI>()
        )
    }
}
