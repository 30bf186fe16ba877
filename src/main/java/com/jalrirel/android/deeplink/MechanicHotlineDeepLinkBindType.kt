/*
 * MechanicHotlineDeepLink is kept in the superclass signature so Kodein reads it despite erasure.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.MechanicHotlineDeepLink
import org.kodein.type.TypeReference

internal class MechanicHotlineDeepLinkBindType : TypeReference<MechanicHotlineDeepLink>()
