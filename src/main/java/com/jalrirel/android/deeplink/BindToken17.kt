/*
 * Keeps MaintenancePageLink readable at runtime by subclassing TypeReference.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.MaintenancePageLink
import org.kodein.type.TypeReference

class BindToken17 : TypeReference<MaintenancePageLink>()
