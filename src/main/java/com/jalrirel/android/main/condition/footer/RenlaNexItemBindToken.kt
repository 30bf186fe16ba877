package com.jalrirel.android.main.condition.footer

import org.kodein.type.TypeReference

/**
 * Records RenlaNexItem in the superclass signature, so erasure does not lose it.
 */
class RenlaNexItemBindToken : TypeReference<RenlaNexItem>()
