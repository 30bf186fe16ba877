/*
 * Supplies a Kodein binding that creates a FixdFactsDeepLink with no dependencies.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.FixdFactsDeepLink
import org.kodein.di.bindings.NoArgBindingDI

internal object FixdFactsDeepLinkFactory : (NoArgBindingDI<Any>) -> FixdFactsDeepLink {

    /**
     * The context is ignored, and each call returns a new link.
     */
    override fun invoke(context: NoArgBindingDI<Any>) = FixdFactsDeepLink()
}
