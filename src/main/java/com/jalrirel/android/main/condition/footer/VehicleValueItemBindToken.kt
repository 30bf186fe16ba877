package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Records VehicleValueItem in the superclass signature, so erasure does not lose it.
 */
class VehicleValueItemBindToken : p_2<VehicleValueItem>()
