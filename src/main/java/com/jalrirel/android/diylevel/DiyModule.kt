/*
 * Kodein module that wires the DIY feature: the Retrofit API, the repository built on it, and a
 * launcher scoped to each activity.
 */
package com.jalrirel.android.diylevel

import android.app.Activity
import com.jalrirel.android.diylevel.api.DiyApi
import com.jalrirel.android.diylevel.api.repository.DefaultDiyRepository
import com.jalrirel.android.diylevel.api.repository.DiyRepository
import com.jalrirel.android.diylevel.launcher.DiyLauncher
import com.jalrirel.android.diylevel.launcher.DiyLauncherImpl
import org.kodein.di.DI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.bindings.Singleton
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.type.generic
import retrofit2.Retrofit

val DiyModule = DI.Module(name = "DiyModule"){
    bind<DiyApi>() with singleton {
        // Needs a Retrofit bound elsewhere under the tag "ApiRetrofit". The proxy is created once
        // and then shared.
        instance<Retrofit>("ApiRetrofit").create(DiyApi::class.java)
    }
    bind<DiyRepository>() with singleton {
        // Both constructor arguments are resolved from the container by their parameter types.
        DefaultDiyRepository(instance(), instance())
    }
    // One launcher per activity, with the activity as explicit context
    bind<DiyLauncher>() with Singleton(
        ActivityRetainedScope,
        generic<Activity>(),
        true,
        generic<DiyLauncherImpl>(),
        null,
        true
    ) {
        // Created lazily on first request for a given activity, then reused while that scope is
        // retained.
        DiyLauncherImpl(instance())
    }
}
