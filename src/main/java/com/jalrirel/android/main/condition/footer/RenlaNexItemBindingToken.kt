package com.jalrirel.android.main.condition.footer

import org.kodein.type.TypeReference

/**
 * Fixes RenlaNexItem as its type argument.
 */
internal class RenlaNexItemBindingToken : TypeReference<RenlaNexItem>()
