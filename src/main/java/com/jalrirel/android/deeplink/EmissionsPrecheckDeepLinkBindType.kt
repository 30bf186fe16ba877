package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.EmissionsPrecheckDeepLink
import org.kodein.type.p_2

/**
 * Same argument as EmissionsPrecheckDeepLinkType; the two classes stay separate.
 */
internal class EmissionsPrecheckDeepLinkBindType : p_2<EmissionsPrecheckDeepLink>()
