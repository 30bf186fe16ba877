/*
 * Holds a scan's optional address, error and result strings as fragment data.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.Fragment.Data

data class ScanPropertyFragment(
  val address: kotlin.String?,
  val error: kotlin.String?,
  val result: kotlin.String?,
) : Data
