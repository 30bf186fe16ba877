package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.EmissionsPrecheckDeepLink
import org.kodein.type.p_2

/**
 * EmissionsPrecheckDeepLink is kept in the generic superclass signature, not erased.
 */
internal class EmissionsPrecheckDeepLinkType : p_2<EmissionsPrecheckDeepLink>()
