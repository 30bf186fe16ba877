/*
 * Converts a MoneyFragment to Money; an unknown currency code makes Currency.getInstance throw.
 */
@file:JvmName("MoneyKt")

package com.jalrirel.android.models

import com.jalrirel.android.graphqlapi.internal.fragment.MoneyFragment
import java.util.Currency

fun MoneyFragment.toInternal() = Money(
    amount = amount,
    currency = Currency.getInstance(currency)
)
