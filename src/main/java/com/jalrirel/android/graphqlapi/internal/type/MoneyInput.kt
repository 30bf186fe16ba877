/*
 * Carries an amount as a Double together with a currency string, and both are required.
 */
package com.jalrirel.android.graphqlapi.internal.type

data class MoneyInput(
  val amount: Double,
  val currency: String
)
