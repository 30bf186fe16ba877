/*
 * Supplies a Kodein no-argument binding that constructs a new FixdFactsDeepLink on every invoke
 * call, with no injected dependencies.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.FixdFactsDeepLink
import org.kodein.di.bindings.NoArgBindingDI

internal object FixdFactsDeepLinkProvider : (NoArgBindingDI<*>) -> FixdFactsDeepLink {
    override fun invoke(p: NoArgBindingDI<*>): FixdFactsDeepLink {
        return FixdFactsDeepLink()
    }
}
