package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Records IssueForecastItem in the superclass signature, so erasure does not lose it.
 */
class IssueForecastItemBindToken : p_2<IssueForecastItem>()
