/*
 * EmissionsPrecheckDeepLink sits in the superclass signature, so Kodein can read it despite
 * erasure.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.EmissionsPrecheckDeepLink
import org.kodein.type.TypeReference

internal class EmissionsPrecheckDeepLinkBindType : TypeReference<EmissionsPrecheckDeepLink>()
