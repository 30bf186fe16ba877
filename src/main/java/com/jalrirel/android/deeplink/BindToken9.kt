/*
 * Captures FixdFactsDeepLink, the type FixdFactsDeepLinkProvider returns, for Kodein.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.FixdFactsDeepLink
import org.kodein.type.TypeReference

class BindToken9 : TypeReference<FixdFactsDeepLink>()
