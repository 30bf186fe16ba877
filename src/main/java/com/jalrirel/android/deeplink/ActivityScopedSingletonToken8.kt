/*
 * Preserves MechanicHotlineDeepLink as a readable type argument through subclassing TypeReference.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.MechanicHotlineDeepLink
import org.kodein.type.TypeReference

class ActivityScopedSingletonToken8 : TypeReference<MechanicHotlineDeepLink>()
