package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Fixes the nested AccountProgressItem.AccountProgressStyler type as its type argument.
 */
internal class AccountProgressStylerBindingToken :
    p_2<AccountProgressItem.AccountProgressStyler>()
