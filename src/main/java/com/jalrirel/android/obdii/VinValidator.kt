package com.jalrirel.android.obdii

import com.jalrirel.android.obdii.models.Vin

/**
 * Checks and cleans VINs read from a vehicle or typed by a person.
 */
object VinValidator {
    fun isValidVin(vin: Vin): Boolean = vin.isValid

    /** Upper case without spaces; the letters O and I, which no VIN holds, read as 0 and 1. */
    fun sanitizeVin(vin: Vin): Vin =
        Vin(vin.value.uppercase().replace(Regex("\\s"), "").replace('O', '0').replace('I', '1'))
}
