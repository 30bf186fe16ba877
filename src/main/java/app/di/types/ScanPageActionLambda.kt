/*
 * Implements a two-argument function whose behavior is fixed by an integer selector and four
 * captured values held in untyped fields. Selector 0 resolves a factory from a dependency
 * container and applies it to a lazily supplied argument. Any other selector forwards all four
 * captured values and both call arguments to handlePremiumItem.
 */
package app.di.types

import android.content.Context
import app.di.lookup.ContainerLookups
import com.jalrirel.android.mainactivity.scanpage.handlePremiumItem
import com.jalrirel.android.premiumsell.EngagementBloat
import org.kodein.type.TypeToken

// Two-argument callback; selector picks which call the arguments are forwarded to.
class ScanPageActionLambda(
    @JvmField val arg0: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val selector: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Every branch casts its fields and parameters to the types it needs, so a wrongly built
     * instance fails with ClassCastException only when invoked.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (selector) {
            0 -> {
                val diAware = arg0 as DiAware
                val argType = arg1 as org.kodein.type.GenericJVMTypeTokenDelegate<*>
                val valueType = arg2 as org.kodein.type.GenericJVMTypeTokenDelegate<*>
                // The provider runs only after the factory lookup, because the receiver is
                // evaluated before the invoke argument.
                val argumentProvider = arg3 as () -> Any?
                val ctx = p1 as BindingKey
                val container = diAware.di.container()
                val contextType = ctx.type() as TypeToken<in Any>
                // Looks up the factory for the key and applies it to the provided argument
                ContainerLookups.factory(container, BindingKey2(contextType, argType, valueType, null), ctx.value)
                    .invoke(argumentProvider.invoke())
            }
            else -> handlePremiumItem(
                arg0 as Context,
                arg1 as app.render.FixdInspectState,
                arg2 as kotlinx.coroutines.CoroutineScope,
                arg3 as app.render.FixdInspectState,
                p1 as EngagementBloat,
                p2 as () -> Unit,
            )
        }
}
