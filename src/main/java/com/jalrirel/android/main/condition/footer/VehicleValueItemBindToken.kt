/*
 * Captures VehicleValueItem as a Kodein type token that keeps its type at runtime.
 */
package com.jalrirel.android.main.condition.footer

import org.kodein.type.TypeReference

class VehicleValueItemBindToken : TypeReference<VehicleValueItem>()
