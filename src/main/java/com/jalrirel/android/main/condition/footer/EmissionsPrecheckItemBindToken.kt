package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Records EmissionsPrecheckItem in the superclass signature, so erasure does not lose it.
 */
class EmissionsPrecheckItemBindToken : p_2<EmissionsPrecheckItem>()
