/*
 * Captures DeepLinkEngagement through its supertype for building Kodein type tokens.
 */
package com.jalrirel.android.deeplink

import org.kodein.type.TypeReference

class DeepLinkEngagementType : TypeReference<DeepLinkEngagement>()
