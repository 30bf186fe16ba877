/*
 * MaintenancePageLink recorded as a runtime-visible type argument through TypeReference
 * subclassing.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.MaintenancePageLink
import org.kodein.type.TypeReference

internal class MaintenancePageLinkProviderType : TypeReference<MaintenancePageLink>()
