package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Records LiveDataItem in the superclass signature, so erasure does not lose it.
 */
class LiveDataItemBindToken : p_2<LiveDataItem>()
