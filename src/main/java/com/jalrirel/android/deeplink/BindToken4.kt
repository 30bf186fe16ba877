/*
 * Kodein recovers EmissionsPrecheckDeepLink from this subclass despite type erasure.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.EmissionsPrecheckDeepLink
import org.kodein.type.TypeReference

class BindToken4 : TypeReference<EmissionsPrecheckDeepLink>()
