/*
 * Records IssueForecastItem in a TypeReference subclass so Kodein can read it at runtime.
 */
package com.jalrirel.android.main.condition.footer

import org.kodein.type.TypeReference

class IssueForecastItemBindToken : TypeReference<IssueForecastItem>()
