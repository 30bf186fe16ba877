package com.jalrirel.android.extensions

import android.app.Activity
import com.jalrirel.android.ActivityBindingContext
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.framework.controller.Arguments
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.LazyDelegate
import org.kodein.di.instance
import org.kodein.di.multiton
import org.kodein.di.scoped

/**
 * A view model per activity and argument map (the key [bindLegacyViewModel] looks up with); the
 * creator reads them as `arguments`. The view model is closed when its activity finishes.
 */
internal inline fun <reified T : Any> DI.Builder.viewModel(
    noinline creator: ActivityBindingContext.() -> T,
) = scoped(activityScope).multiton { arguments: Map<String, Any> -> ActivityBindingContext(this, Arguments(arguments)).creator() }

/**
 * The [viewModel] bound for the arguments that [args] gives at first use.
 */
inline fun <reified T : Any> DIAware.bindLegacyViewModelWithArgs(
    noinline args: () -> Map<String, Any>,
): LazyDelegate<T> = instance(fArg = args)

/**
 * The [viewModel] bound for the arguments of the activity that this lookup runs for.
 */
inline fun <reified T : Any> DIAware.bindLegacyViewModel(): LazyDelegate<T> =
    bindLegacyViewModelWithArgs { (diContext.value as? Activity)?.primitiveArgs ?: emptyPrimitiveArgs() }
