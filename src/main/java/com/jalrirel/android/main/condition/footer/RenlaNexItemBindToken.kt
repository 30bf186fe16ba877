package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Records RenlaNexItem in the superclass signature, so erasure does not lose it.
 */
class RenlaNexItemBindToken : p_2<RenlaNexItem>()
