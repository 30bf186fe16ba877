/*
 * Captures EmissionsPrecheckItem as a runtime type key by fixing it in TypeReference's superclass.
 */
package com.jalrirel.android.main.condition.footer

import org.kodein.type.TypeReference

internal class EmissionsPrecheckItemBindingToken : TypeReference<EmissionsPrecheckItem>()
