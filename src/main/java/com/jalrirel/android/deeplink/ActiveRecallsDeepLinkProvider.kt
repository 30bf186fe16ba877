/*
 * Builds an ActiveRecallsDeepLink for a Kodein no-argument binding, taking its Context and
 * VehicleRepository from the binding's direct container.
 */
package com.jalrirel.android.deeplink

import android.content.Context
import com.jalrirel.android.deeplink.links.ActiveRecallsDeepLink
import com.jalrirel.android.vehicle.VehicleRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.generic

internal object ActiveRecallsDeepLinkProvider : (NoArgBindingDI<*>) -> ActiveRecallsDeepLink {
    override fun invoke(p: NoArgBindingDI<*>): ActiveRecallsDeepLink {
        // Each lookup passes a null tag, so it resolves only the untagged binding of that type.
        return ActiveRecallsDeepLink(
            p.directDI.Instance(generic<Context>(), null),
            p.directDI.Instance(generic<VehicleRepository>(), null)
        )
    }
}
