package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.MaintenancePageLink
import org.kodein.type.p_2

/**
 * Same argument as MaintenancePageLinkProviderType: two classes, one type.
 */
internal class MaintenancePageLinkBindType : p_2<MaintenancePageLink>()
