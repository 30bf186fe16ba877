package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Fixes EmissionsPrecheckItem as its type argument.
 */
internal class EmissionsPrecheckItemBindingToken : p_2<EmissionsPrecheckItem>()
