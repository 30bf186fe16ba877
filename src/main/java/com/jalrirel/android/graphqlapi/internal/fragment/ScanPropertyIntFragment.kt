/*
 * Holds nullable address, error and Int result values as Apollo fragment data.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.Fragment.Data

data class ScanPropertyIntFragment(
  val address: String?,
  val error: String?,
  val result: Int?,
) : Data
