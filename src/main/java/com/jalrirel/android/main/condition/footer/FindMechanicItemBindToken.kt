package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Records FindMechanicItem in the superclass signature, so erasure does not lose it.
 */
class FindMechanicItemBindToken : p_2<FindMechanicItem>()
