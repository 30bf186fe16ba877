/*
 * Raw action item as received from the API; ApiActionItemMapper converts it into ActionItem.
 */
package com.jalrirel.android.baseactionitems.api.internal

import com.jalrirel.android.baseactionitems.api.ActionItemState
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON keys differ from property names, for example "type_of" fills typeString and "message" fills
 * messageOverride.
 */
@JsonClass(generateAdapter = true)
data class ApiActionItem(
  @Json(name = "id") public val itemId: Int,
  @Json(name = "state") public val state: ActionItemState,
  @Json(name = "title") public val titleOverride: String? = null,
  @Json(name = "message") public val messageOverride: String? = null,
  @Json(name = "type_of") public val typeString: String?,
  @Json(name = "vehicle_id") public val vehicleId: Int?,
)
