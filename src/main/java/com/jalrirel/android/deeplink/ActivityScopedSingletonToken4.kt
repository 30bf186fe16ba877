/*
 * Subclass records EmissionsPrecheckDeepLink as a reified type for Kodein lookups.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.EmissionsPrecheckDeepLink
import org.kodein.type.TypeReference

class ActivityScopedSingletonToken4 : TypeReference<EmissionsPrecheckDeepLink>()
