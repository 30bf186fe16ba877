package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Records the nested AccountProgressItem.AccountProgressStyler type, kept at runtime despite
 * erasure.
 */
class AccountProgressStylerBindToken : p_2<AccountProgressItem.AccountProgressStyler>()
