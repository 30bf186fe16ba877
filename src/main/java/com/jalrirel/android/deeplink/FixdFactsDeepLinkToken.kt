/*
 * Holds FixdFactsDeepLink as a reified type token for Kodein lookups.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.FixdFactsDeepLink

import org.kodein.type.TypeReference

class FixdFactsDeepLinkToken : TypeReference<FixdFactsDeepLink>()
