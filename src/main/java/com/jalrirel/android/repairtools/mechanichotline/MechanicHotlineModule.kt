/*
 * Kodein DI module that wires the mechanic hotline feature. It binds a tagged phone number
 * constant, an engagement service, and a view model resolved through the activity's
 * ViewModelStore. The private helpers at the end build the service and the view model from
 * instances pulled out of the container.
 */
package com.jalrirel.android.repairtools.mechanichotline

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.jalrirel.android.extensions.SimpleBlockViewModelProvider
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.repairtools.mechanichotline.internal.MechanicHotlineEngagementService
import com.jalrirel.android.repairtools.mechanichotline.internal.MechanicHotlineViewModel
import com.jalrirel.android.session.SessionClient

import org.kodein.di.DI
import org.kodein.di.DirectDIAware
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.constant
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton
import org.kodein.di.with

val mechanicHotlineModule = DI.Module(name = "MechanicHotlineModule") {
    //String constants
    constant(tag = "MechanicHotlinePhoneNumber") with "+15555550123"

    //Services
    bind<MechanicHotlineEngagementService>() with singleton { createMechanicHotlineEngagementService() }

    //View Models
    bind<MechanicHotlineViewModel>() with scoped(ActivityRetainedScope.MultiItem).singleton {

        // This cast needs the binding to be resolved with an AppCompatActivity context; any other
        // context type throws ClassCastException here.
        val activity = context as AppCompatActivity
        // The store calls this block only when it holds no Impl yet, so later lookups in the same
        // store return the existing instance.
        val factory = SimpleBlockViewModelProvider {
            createMechanicHotlineViewModel()
        }
        val creationExtras = activity.defaultViewModelCreationExtras
        // The store is keyed by class, so the view model outlives configuration changes.
        ViewModelProvider(activity.viewModelStore, factory, creationExtras).get(
            MechanicHotlineViewModel.Impl::class
        )
    }
}

/**
 * With the singleton binding, this runs at most once per container.
 */
private fun DirectDIAware.createMechanicHotlineEngagementService() = MechanicHotlineEngagementService(
    mixpanel = instance()
)

/**
 * The session is read when the view model is created, so the view model keeps that session object.
 */
private fun DirectDIAware.createMechanicHotlineViewModel(): MechanicHotlineViewModel.Impl =
    MechanicHotlineViewModel.Impl(
        dispatcher = defaultViewModelDispatcher(),
        billing = instance(),
        session = instance<SessionClient>().requireSession()
    )
