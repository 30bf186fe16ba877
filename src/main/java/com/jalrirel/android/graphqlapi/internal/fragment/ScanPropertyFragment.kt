package com.jalrirel.android.graphqlapi.internal.fragment

import api.FragmentData

/**
 * All three fields are nullable, so a value may carry none.
 */
data class ScanPropertyFragment(
  val address: kotlin.String?,
  val error: kotlin.String?,
  val result: kotlin.String?,
) : FragmentData
