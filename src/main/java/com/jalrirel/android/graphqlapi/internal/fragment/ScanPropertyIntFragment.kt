package com.jalrirel.android.graphqlapi.internal.fragment

import x4.n_2

/**
 * This has the same fields as ScanPropertyFragment, except that result is an Int. Every field may
 * be null.
 */
data class ScanPropertyIntFragment(
  val address: String?,
  val error: String?,
  val result: Int?,
) : n_2
