/*
 * Captures FixdFactsDeepLink as a non-erased type argument via Kodein's TypeReference.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.FixdFactsDeepLink
import org.kodein.type.TypeReference

internal class FixdFactsDeepLinkBindType : TypeReference<FixdFactsDeepLink>()
