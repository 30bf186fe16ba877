/*
 * Keeps DeepLinkEngagement readable at runtime through a TypeReference subclass.
 */
package com.jalrirel.android.deeplink

import org.kodein.type.TypeReference

class ProviderToken1 : TypeReference<DeepLinkEngagement>()
