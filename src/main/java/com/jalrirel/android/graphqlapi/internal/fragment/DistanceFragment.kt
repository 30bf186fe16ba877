/*
 * Holds a distance lookup's result, and any of its fields may be null.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.Fragment.Data

data class DistanceFragment(
  val address: String?,
  val error: String?,
  val km: Double?,
  val miles: Double?,
) : Data
