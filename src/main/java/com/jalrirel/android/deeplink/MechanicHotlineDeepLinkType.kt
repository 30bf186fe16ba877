package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.MechanicHotlineDeepLink
import org.kodein.type.p_2

/**
 * MechanicHotlineDeepLink survives erasure here through the subclass's generic superclass.
 */
internal class MechanicHotlineDeepLinkType : p_2<MechanicHotlineDeepLink>()
