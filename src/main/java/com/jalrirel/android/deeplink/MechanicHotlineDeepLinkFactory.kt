/*
 * Builds a MechanicHotlineDeepLink inside an activity-context Kodein binding, passing an
 * AppBilling and a MechanicHotlineLauncher resolved from the direct container in constructor
 * order.
 */
package com.jalrirel.android.deeplink

import android.app.Activity

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.deeplink.links.MechanicHotlineDeepLink
import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Both lookups use a null tag, so they hit untagged bindings. MechanicHotlineAppBillingType
 * captures plain AppBilling, so it shares the key of any untagged AppBilling binding.
 */
internal val MechanicHotlineDeepLinkFactory: NoArgBindingDI<Activity>.() -> MechanicHotlineDeepLink = {
    MechanicHotlineDeepLink(
        directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(MechanicHotlineAppBillingType().superType) as JVMTypeToken<AppBilling>,
                AppBilling::class.java
            ),
            null
        ),
        directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(MechanicHotlineLauncherType().superType) as JVMTypeToken<MechanicHotlineLauncher>,
                MechanicHotlineLauncher::class.java
            ),
            null
        )
    )
}
