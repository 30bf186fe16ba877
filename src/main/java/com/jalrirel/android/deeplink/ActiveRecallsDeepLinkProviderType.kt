/*
 * Captures ActiveRecallsDeepLink as a non-erased type argument, used as a Kodein type token.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.ActiveRecallsDeepLink
import org.kodein.type.TypeReference

internal class ActiveRecallsDeepLinkProviderType : TypeReference<ActiveRecallsDeepLink>()
