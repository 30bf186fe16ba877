/*
 * Function object that constructs an EnterMileageDeepLink each time Kodein invokes it with a
 * binding context. It pulls the vehicle repository and the mileage update UI from directDI by
 * their inferred types.
 */
package com.jalrirel.android.deeplink

import org.kodein.di.bindings.NoArgBindingDI

import com.jalrirel.android.deeplink.links.EnterMileageDeepLink

import kotlin.jvm.functions.Function1

import org.kodein.di.instance

import kotlin.jvm.internal.Lambda

internal object EnterMileageDeepLinkFactory : Lambda<EnterMileageDeepLink>(1),
    Function1<NoArgBindingDI<*>, EnterMileageDeepLink> {

    override fun invoke(provider: NoArgBindingDI<*>) = EnterMileageDeepLink(
        vehicleRepository = provider.directDI.instance(),
        mileageUpdateUI = provider.directDI.instance()
    )
}
