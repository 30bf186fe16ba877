/*
 * Input object holding one required transaction id string, with no Optional fields or defaults.
 */
package com.jalrirel.android.graphqlapi.internal.type

data class AndroidTransactionInput(
  val transactionId: String,
)
