/*
 * Records EmissionsPrecheckDeepLink as a non-erased type argument, same as
 * EmissionsPrecheckDeepLinkBindType.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.EmissionsPrecheckDeepLink
import org.kodein.type.TypeReference

internal class EmissionsPrecheckDeepLinkType : TypeReference<EmissionsPrecheckDeepLink>()
