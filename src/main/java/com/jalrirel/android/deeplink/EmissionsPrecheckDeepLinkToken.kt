/*
 * Subclass that keeps EmissionsPrecheckDeepLink in its superclass signature for Kodein's runtime
 * type lookup.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.EmissionsPrecheckDeepLink

import org.kodein.type.TypeReference

class EmissionsPrecheckDeepLinkToken: TypeReference<EmissionsPrecheckDeepLink>()
