/*
 * Declares the Kodein DI module for the live-data screen. It wires each binding to a private
 * provider function. The input object is built from the hosting activity's arguments, and the view
 * model is built from injected dependencies. The three stores are created on each lookup, and each
 * takes one dependency resolved from the container. The view model is registered through
 * androidxViewModel.
 */
package com.jalrirel.android.livedata

import android.app.Activity
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.livedata.internal.FavoriteGaugesStore
import com.jalrirel.android.livedata.internal.GaugesConfigStore
import com.jalrirel.android.livedata.internal.LiveDataInput
import com.jalrirel.android.livedata.internal.LiveDataViewModel
import com.jalrirel.android.livedata.internal.SupportedPids
import com.jalrirel.android.logger.LogManager
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * Every instance() call below is resolved when a binding is retrieved, so the container this
 * module joins must also bind those types or Kodein throws at lookup time.
 */
val liveDataModule = DI.Module("LiveDataModule") {
    // ── LiveDataInput (built from the activity's arguments) ───────────────
    bind<LiveDataInput>() with activityScopedSingleton { provideLiveDataInput(this) }

    // ── GaugesConfigStore (backed by PersistenceService) ──────────────────
    bind<GaugesConfigStore>() with provider { provideGaugesConfigStore(this) }

    // ── FavoriteGaugesStore (backed by PersistenceService) ────────────────
    bind<FavoriteGaugesStore>() with provider { provideFavoriteGaugesStore(this) }

    // ── SupportedPids (backed by PersistenceService) ───────────────────────
    bind<SupportedPids>() with provider { provideSupportedPids(this) }

    // ── LiveDataViewModel ─────────────────────────────────────────────────
    bind<LiveDataViewModel>() with androidxViewModel { provideLiveDataViewModel(this) }
}

/**
 * Needs an Activity context so that the arguments are read from the activity that requested the
 * input.
 */
private fun provideLiveDataInput(providerContext: NoArgBindingDI<Activity>): LiveDataInput {
    val activity = providerContext.context
    return LiveDataInput.fromArgs(
        activity.primitiveArgs,
        providerContext.directDI.instance(),
    )
}

/**
 * A provider binding calls this on every retrieval, so each caller gets a new store; the single
 * argument's type is inferred from the constructor parameter.
 */
private fun provideGaugesConfigStore(providerContext: NoArgBindingDI<Any>): GaugesConfigStore =
    GaugesConfigStore(providerContext.directDI.instance())

private fun provideFavoriteGaugesStore(providerContext: NoArgBindingDI<Any>): FavoriteGaugesStore =
    FavoriteGaugesStore(providerContext.directDI.instance())

private fun provideSupportedPids(providerContext: NoArgBindingDI<Any>): SupportedPids =
    SupportedPids(providerContext.directDI.instance())

/**
 * Arguments are positional, and each instance() call looks up the type of its matching constructor
 * parameter, so reordering that constructor changes which bindings are resolved.
 */
private fun provideLiveDataViewModel(providerContext: NoArgBindingDI<Activity>): LiveDataViewModel =
    LiveDataViewModel(
        providerContext.directDI.instance(),
        defaultViewModelDispatcher(),
        providerContext.directDI.instance(),
        LogManager.getLogger(),
        providerContext.directDI.instance(),
        providerContext.directDI.instance(),
    )
