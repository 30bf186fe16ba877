/*
 * Captures VehicleValueItem again, in a token class apart from VehicleValueItemBindToken.
 */
package com.jalrirel.android.main.condition.footer

import org.kodein.type.TypeReference

class VehicleValueItemProviderToken : TypeReference<VehicleValueItem>()
