/*
 * Captures MaintenancePageLink through its supertype for building Kodein type tokens.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.MaintenancePageLink

import org.kodein.type.TypeReference

class MaintenancePageLinkType : TypeReference<MaintenancePageLink>()
