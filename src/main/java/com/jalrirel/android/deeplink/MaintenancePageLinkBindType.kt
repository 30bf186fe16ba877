/*
 * Captures MaintenancePageLink as a non-erased type argument via Kodein's TypeReference.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.MaintenancePageLink
import org.kodein.type.TypeReference

internal class MaintenancePageLinkBindType : TypeReference<MaintenancePageLink>()
