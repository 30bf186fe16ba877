package com.jalrirel.android.settings

import com.jalrirel.android.store.CurrencyStore

import org.kodein.type.p_2

/**
 * A concrete subclass keeps CurrencyStore in its generic superclass signature.
 */
@Suppress("ClassName")
class CurrencyStoreType : p_2<CurrencyStore>()
