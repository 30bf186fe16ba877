package com.jalrirel.android.graphqlapi.internal.fragment

import api.FragmentData

/**
 * Every field is nullable, so an empty object still builds one.
 */
data class DistanceFragment(
  val address: String?,
  val error: String?,
  val km: Double?,
  val miles: Double?,
) : FragmentData
