/*
 * Keeps ActiveRecallsDeepLink available to Kodein as a runtime type.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.ActiveRecallsDeepLink
import org.kodein.type.TypeReference

class ProviderToken3 : TypeReference<ActiveRecallsDeepLink>()
