/*
 * Type token that keeps PremiumHomeDeepLink readable at runtime for Kodein.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.PremiumHomeDeepLink

import org.kodein.type.TypeReference

class PremiumHomeDeepLinkToken : TypeReference<PremiumHomeDeepLink>()
