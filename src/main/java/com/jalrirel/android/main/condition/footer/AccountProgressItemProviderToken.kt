/*
 * Subclassing TypeReference records AccountProgressItem so Kodein can read it at runtime.
 */
package com.jalrirel.android.main.condition.footer

import org.kodein.type.TypeReference

class AccountProgressItemProviderToken : TypeReference<AccountProgressItem>()
