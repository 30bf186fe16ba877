package com.jalrirel.android.sensor

import android.app.Activity

import com.jalrirel.android.addsensor.AddSensorUtil
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.sensor.ui.JustAddSensor

import org.kodein.di.bindings.WeakContextScope

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

/**
 * Just add sensor stuff
 */
val FixdSensorModule = DI.Module("FixdSensorModule") {

    val scope = WeakContextScope.of<Activity>()

    // Both bindings are singletons scoped to the Activity, so the instances are reused within the same Activity
    bind<JustAddSensor>(tag = "JustAdd") with scoped<Activity>(scope).singleton {
        // The "JustAdd" tag must match the lookup in the AddSensorUtil binding below.
        JustAddSensor(
                context
        )
    }

    // AddSensorUtil resolves to AddSensorWithSellPage, built with the JustAddSensor from the same
    // Activity scope.
    bind<AddSensorUtil>() with scoped<Activity>(scope).singleton {
        AddSensorWithSellPage(
                context,
                instance(tag = "JustAdd"),
                instance<AppBilling>(),
                instance<PaywallClient>()
        )
    }

}
