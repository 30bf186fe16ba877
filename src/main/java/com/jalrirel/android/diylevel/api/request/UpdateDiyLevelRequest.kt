/*
 * Request body for the DIY level update, holding one DiyLevel serialized under the JSON key
 * diy_level.
 */
package com.jalrirel.android.diylevel.api.request

import com.jalrirel.android.diylevel.models.DiyLevel
import com.jalrirel.android.serialization.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Wrapped("user")
@JsonClass(generateAdapter = true)
data class UpdateDiyLevelRequest(
    @Json(name = "diy_level")
    val diyLevel: DiyLevel
)
