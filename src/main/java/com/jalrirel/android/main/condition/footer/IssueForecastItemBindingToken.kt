package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Fixes IssueForecastItem as its type argument.
 */
internal class IssueForecastItemBindingToken : p_2<IssueForecastItem>()
