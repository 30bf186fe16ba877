package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.RenlaNexDeepLink
import org.kodein.type.TypeReference

/**
 * Kodein reads RenlaNexDeepLink from this superclass type argument, which survives erasure.
 */
class ProviderToken5 : TypeReference<RenlaNexDeepLink>()
