/*
 * Carries image data as a string with its InspectMime type, as the required params of
 * DashboardInput.
 */
package com.jalrirel.android.graphqlapi.internal.type

/**
 * Both fields are required; unlike sibling inputs, neither is wrapped in Optional.
 */
data class DashboardLightImageInput(
  val data: kotlin.String,
  val mimeType: InspectMime,
)
