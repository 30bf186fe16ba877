/*
 * Captures MaintenancePageLink so Kodein can recover it at runtime.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.MaintenancePageLink
import org.kodein.type.TypeReference

class ProviderToken12 : TypeReference<MaintenancePageLink>()
