/*
 * Subclasses TypeReference so IssueForecastItem survives erasure and can act as a type key.
 */
package com.jalrirel.android.main.condition.footer

import org.kodein.type.TypeReference

internal class IssueForecastItemBindingToken : TypeReference<IssueForecastItem>()
