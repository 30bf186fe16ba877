/*
 * Holds a monetary amount and its currency as fragment data.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.Fragment.Data

data class MoneyFragment(
  val amount: kotlin.Double,
  val currency: kotlin.String,
) : Data
