/*
 * Holds an instruction's request text and requestType with its integer id, delayMs, retryCount and
 * timeout.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.Fragment.Data
import com.jalrirel.android.graphqlapi.internal.type.OmniInstructionRequest

data class OmniInstructionFragment(
  val delayMs: kotlin.Int,
  val id: kotlin.Int,
  val request: kotlin.String,
  val requestType: OmniInstructionRequest,
  val retryCount: kotlin.Int,
  val timeout: kotlin.Int,
) : Data
