/*
 * Registers the RevenueCat bindings with Kodein: a hook that turns on SDK debug logs in debug
 * builds, a wrapper binding, and one shared RevenueCatBilling built as a base implementation
 * inside a decorator.
 */
package com.jalrirel.android.revenuecat

import android.content.Context
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.revenuecat.internal.EnsuresConfiguredRevenueCatBillingDecorator
import com.jalrirel.android.revenuecat.internal.RevenueCatBillingBaseImpl
import com.jalrirel.android.revenuecat.internal.RevenueCatWrapper
import com.jalrirel.android.session.SessionClient
import com.revenuecat.purchases.Purchases
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val RevenueCatModule = DI.Module(name = "RevenueCatModule") {
	onReady {
		// The build type is compared as a string, so only the build type named debug enables
		// logging.
		if (BuildConfig.BUILD_TYPE == "debug") {
			Purchases.debugLogsEnabled = true
		}
	}

	// A provider makes a new wrapper on each lookup, so the base and the decorator each get their
	// own instance.
	bind<RevenueCatWrapper>() with provider { RevenueCatWrapper.Impl() }
	// A singleton builds this chain once and reuses it for every request.
	bind<RevenueCatBilling>() with singleton {
		val base =
			RevenueCatBillingBaseImpl(instance<Context>(), instance<RevenueCatWrapper>(), instance<Mixpanel>())
		EnsuresConfiguredRevenueCatBillingDecorator(
			instance<Context>(),
			// the undecorated client: a session listener asks for billing, so the decorated one would loop
			instance<SessionClient>(tag = "Default"),
			base,
			instance<RevenueCatWrapper>()
		)
	}
}
