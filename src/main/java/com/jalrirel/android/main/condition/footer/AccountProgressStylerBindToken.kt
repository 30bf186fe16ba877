/*
 * Captures the nested AccountProgressItem.AccountProgressStyler type as a runtime Kodein type
 * token.
 */
package com.jalrirel.android.main.condition.footer

import org.kodein.type.TypeReference

class AccountProgressStylerBindToken : TypeReference<AccountProgressItem.AccountProgressStyler>()
