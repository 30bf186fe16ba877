package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.EmissionsPrecheckDeepLink

import org.kodein.type.p_2

/**
 * The subclass keeps EmissionsPrecheckDeepLink in its generic superclass signature despite
 * erasure.
 */
class EmissionsPrecheckDeepLinkToken: p_2<EmissionsPrecheckDeepLink>()
