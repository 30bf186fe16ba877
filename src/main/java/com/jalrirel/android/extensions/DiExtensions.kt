package com.jalrirel.android.extensions

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.work.ListenableWorker
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.android.closestDI
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.bindings.Scope
import org.kodein.di.scoped
import org.kodein.di.singleton
import org.kodein.type.erased

/**
 * One registry per activity, kept across configuration changes and cleared when the activity
 * finishes.
 */
val activityScope: Scope<Activity> = ActivityRetainedScope.MultiItem

/**
 * The app's DI as seen from [context]; lookups run with [diContext], so bindings scoped to an
 * activity resolve for the screen that asks.
 */
private class BoundDIAware(context: () -> Context, override val diContext: DIContext<*>) : DIAware {
    override val di: DI by closestDI(context)
}

fun ComponentActivity.bindDiAware(): DIAware = BoundDIAware({ this }, DIContext(erased<Activity>(), this))

/**
 * The lookup context is the hosting activity, read once the fragment is attached.
 */
fun Fragment.bindDiAware(): DIAware =
    BoundDIAware({ requireContext() }, DIContext(erased<Activity>()) { requireActivity() })

fun ListenableWorker.bindDiAware(): DIAware =
    BoundDIAware({ applicationContext }, DIContext(erased<Context>(), applicationContext))

/**
 * One instance per activity.
 */
inline fun <reified T : Any> DI.Builder.activityScopedSingleton(
    noinline creator: NoArgBindingDI<Activity>.() -> T,
) = scoped(activityScope).singleton(creator = creator)

/**
 * An AndroidX [ViewModel] kept in the activity's ViewModelStore, so it outlives configuration
 * changes and is cleared with the activity.
 */
inline fun <reified T : Any> DI.Builder.androidxViewModel(
    noinline creator: NoArgBindingDI<Activity>.() -> T,
) = scoped(activityScope).singleton {
    val factory = SimpleBlockViewModelProvider { creator() as ViewModel }
    @Suppress("UNCHECKED_CAST")
    ViewModelProvider(context as ViewModelStoreOwner, factory)[T::class.java.name, ViewModel::class.java] as T
}
