package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.MaintenancePageLink
import org.kodein.type.p_2

/**
 * MaintenancePageLink is kept as a runtime-readable superclass type argument.
 */
internal class MaintenancePageLinkProviderType : p_2<MaintenancePageLink>()
