/*
 * Kodein type token for the nested CurrencyStore.Impl type, usable as a binding key.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.store.CurrencyStore

import org.kodein.type.TypeReference

@Suppress("ClassName")
class CurrencyStoreImplType : TypeReference<CurrencyStore.Impl>()
