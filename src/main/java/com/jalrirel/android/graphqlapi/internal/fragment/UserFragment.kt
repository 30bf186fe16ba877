/*
 * Holds user fields; id, universalUuid, email, cancelationToken and tier can't be null, and the
 * other four can.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.Fragment.Data

data class UserFragment(
  val id: Int,
  val name: String?,
  val phoneNumber: String?,
  val universalUuid: String,
  val email: String,
  val cancelationToken: String,
  val tier: String,
  val language: String?,
  val country: String?,
) : Data
