/*
 * Records EmissionsPrecheckItem in a TypeReference subclass so Kodein can read the type.
 */
package com.jalrirel.android.main.condition.footer

import org.kodein.type.TypeReference

class EmissionsPrecheckItemBindToken : TypeReference<EmissionsPrecheckItem>()
