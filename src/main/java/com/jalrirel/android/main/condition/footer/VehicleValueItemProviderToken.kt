package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Same type argument as VehicleValueItemBindToken; the two classes stay distinct.
 */
class VehicleValueItemProviderToken : p_2<VehicleValueItem>()
