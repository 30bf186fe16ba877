/*
 * Implements a two-argument function that dispatches on an integer selector over three captured
 * values. Selector 0 resolves a Kodein provider for a value type and tag and returns the provided
 * value. Selector 1 launches a coroutine that seeks a navigation transition to a given fraction.
 * Selector 2 forwards to matchesSearchText, and any other selector forwards to launchNoDtcHub.
 */
package app.di.types

import android.content.Context
import com.jalrirel.android.componentlibrary.dialogs.matchesSearchText
import com.jalrirel.android.mainactivity.scanpage.elements.launchNoDtcHub
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.vehicle.Vehicle
import kotlinx.coroutines.launch
import org.kodein.type.TypeToken

// Two-argument callback; selector picks which call the arguments are forwarded to.
class ScreenCallbackLambda(
    @JvmField val arg0: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val selector: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (selector) {
            0 -> {
                val diAware = arg0 as org.kodein.di.DIAware
                val valueType = arg1 as TypeToken<Any>
                val ctx = p1 as org.kodein.di.DIContext<Any>
                val container = diAware.di.container
                val contextType = ctx.type as TypeToken<in Any>
                // With Unit as the argument type, the key can only match a provider binding that
                // takes no argument.
                val argType = TypeToken.Unit
                // arg2 becomes the binding tag, and a null tag selects the untagged binding.
                val tag = this.arg2
                // Looks up the provider for the key and returns its value
                container.provider(org.kodein.di.DI.Key(contextType, argType, valueType, tag), ctx.value).invoke()
            }
            1 -> {
                val scope = arg0 as kotlinx.coroutines.CoroutineScope
                val target = arg1 as androidx.compose.animation.core.SeekableTransitionState<androidx.navigation.NavBackStackEntry>
                val handle = arg2 as androidx.navigation.NavBackStackEntry
                val floatValue = p1 as Float
                // seekTo suspends, so it runs in the captured scope and invoke does not wait for
                // the seek to finish.
                scope.launch { target.seekTo(floatValue, handle) }
                // The branch returns Unit explicitly because the launched Job is not the
                // callback's result.
                Unit
            }
            2 -> matchesSearchText(
                arg0 as (Any?) -> Any?,
                arg1 as (Any?) -> Any?,
                arg2 as Context,
                p1,
                p2 as String,
            )
            else -> launchNoDtcHub(
                arg0 as kotlinx.coroutines.CoroutineScope,
                arg1 as Context,
                arg2 as app.render.FixdInspectState,
                p1 as PullEventRepository.PullEvent,
                p2 as Vehicle,
            )
        }
}
