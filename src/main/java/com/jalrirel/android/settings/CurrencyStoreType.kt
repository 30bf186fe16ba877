/*
 * Kodein type token for CurrencyStore, usable as a binding key.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.store.CurrencyStore

import org.kodein.type.TypeReference

@Suppress("ClassName")
class CurrencyStoreType : TypeReference<CurrencyStore>()
