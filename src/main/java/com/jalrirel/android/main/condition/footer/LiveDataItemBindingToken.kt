package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Fixes LiveDataItem as its type argument.
 */
internal class LiveDataItemBindingToken : p_2<LiveDataItem>()
