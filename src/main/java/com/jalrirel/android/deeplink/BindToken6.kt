/*
 * Keeps MechanicHotlineDeepLink as a type argument that survives erasure.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.MechanicHotlineDeepLink
import org.kodein.type.TypeReference

class BindToken6 : TypeReference<MechanicHotlineDeepLink>()
