/*
 * Captures DeepLinkEngagement as a runtime-readable type argument for Kodein.
 */
package com.jalrirel.android.deeplink

import org.kodein.type.TypeReference

class BindToken1 : TypeReference<DeepLinkEngagement>()
