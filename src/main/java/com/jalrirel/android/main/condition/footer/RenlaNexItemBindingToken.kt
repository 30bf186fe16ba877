package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Fixes RenlaNexItem as its type argument.
 */
internal class RenlaNexItemBindingToken : p_2<RenlaNexItem>()
