/*
 * Subclasses TypeReference so AccountProgressItem.AccountProgressStyler survives erasure and can
 * serve as a runtime type key.
 */
package com.jalrirel.android.main.condition.footer

import org.kodein.type.TypeReference

internal class AccountProgressStylerBindingToken :
    TypeReference<AccountProgressItem.AccountProgressStyler>()
