/*
 * Records MechanicHotlineDeepLink as a non-erased type argument via Kodein's TypeReference.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.MechanicHotlineDeepLink
import org.kodein.type.TypeReference

internal class MechanicHotlineDeepLinkType : TypeReference<MechanicHotlineDeepLink>()
