/*
 * Immutable holder for a device's response fields, where only model and notificationId may be
 * null.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.Fragment.Data

data class DeviceFragment(
  val appVersion: String,
  val environment: String,
  val model: String?,
  val notificationId: String?,
  val osVersion: String,
  val platform: String,
  val uniqueId: String,
  val userId: Int,
) : Data
