/*
 * Moshi's generated adapters map the snake_case JSON keys onto these data classes, with
 * IssueContent and ResourceLink as nested objects.
 */
package com.jalrirel.android.issueforecast

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import okhttp3.HttpUrl

@JsonClass(generateAdapter = true)
data class IssueForecast(
    @Json(name = "display_name") val displayName: String,
    @Json(name = "mileages") val mileages: List<Int>,
    @Json(name = "values") val values: List<Float>,
    @Json(name = "issue_content") val issueContent: IssueContent
) {
    /**
     * For the generated adapter, the nullable fields accept a missing or null key, while a missing
     * non-null field such as definition or meaning makes parsing fail.
     */
    @JsonClass(generateAdapter = true)
    data class IssueContent(
        @Json(name = "id") val id: Int,
        @Json(name = "definition") val definition: String,
        @Json(name = "meaning") val meaning: String,
        @Json(name = "severity") val severity: Int?,
        @Json(name = "severity_info") val severityInfo: String?,
        @Json(name = "how_to_diagnose") val howToDiagnose: String?,
        @Json(name = "primary_video") val primaryVideo: HttpUrl?,
        @Json(name = "causes") val causes: List<String>?,
        @Json(name = "symptoms") val symptoms: List<String>?,
        @Json(name = "resource_links") val resourceLinks: List<ResourceLink>?,
    )

    @JsonClass(generateAdapter = true)
    data class ResourceLink(
        @Json(name = "title") val title: String,
        @Json(name = "url") val url: HttpUrl,
    )
}
