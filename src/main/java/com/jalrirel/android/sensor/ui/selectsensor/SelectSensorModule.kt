/*
 * Registers a Kodein DI module that builds the select-sensor-in-range view model from the current
 * session's user and device ids and injected repositories and services.
 */
package com.jalrirel.android.sensor.ui.selectsensor

import android.app.Activity
import bindings.activityScopedSingletonWithArguments
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.session.requireSession
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.multiton

val SelectSensorModule = DI.Module(
    name = "SelectSensorModule"
) {
    // One view model per activity and arguments; coroutines start once it is created.
    bind<SelectSensorInRangeViewModel>() with scoped<Activity>(ActivityRetainedScope).multiton { arguments: Arguments ->
        activityScopedSingletonWithArguments(arguments) {
            // Both ids are read from the session once, when the instance is built, and are not
            // re-read afterwards.
            with(SelectSensorInRangeViewModel.Impl(
                userId = requireSession().user.id,
                deviceUniqueId = requireSession().device.uniqueId,
                apiSensorRepository = instance(),
                lastSeenRepository = instance(),
                sensorService = instance(),
                addSensorUtil = instance(),
                permissionRequester = instance(),
            )) {
                startCoroutines()
                // Because with returns its block's last expression, this makes the binding yield
                // the view model itself rather than startCoroutines' result.
                this
            }
        }
    }
}
