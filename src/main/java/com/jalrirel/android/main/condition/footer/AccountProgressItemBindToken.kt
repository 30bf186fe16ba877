package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Records AccountProgressItem in the superclass signature, so erasure does not lose it.
 */
class AccountProgressItemBindToken : p_2<AccountProgressItem>()
