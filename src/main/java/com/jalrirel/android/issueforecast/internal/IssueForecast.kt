/*
 * Holds an issue forecast decoded from JSON: a display name, a list of mileages, a list of values
 * and the detailed issue content. Moshi builds the nested IssueContent and ResourceLink objects
 * through their own adapters. Nothing here checks that mileages and values have the same length.
 */
package com.jalrirel.android.issueforecast.internal

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import okhttp3.HttpUrl

@JsonClass(generateAdapter = true)
internal data class IssueForecast(
    @param:Json(name = "display_name") val displayName: String,
    @param:Json(name = "mileages") val mileages: List<Int>,
    @param:Json(name = "values") val values: List<Float>,
    @param:Json(name = "issue_content") val issueContent: IssueContent
) {
    /**
     * Only id, definition and meaning are required. Each nullable property becomes null when its
     * key is missing or holds JSON null.
     */
    @JsonClass(generateAdapter = true)
    data class IssueContent(
        @param:Json(name = "id") val id: Int,
        @param:Json(name = "definition") val definition: String,
        @param:Json(name = "meaning") val meaning: String,
        @param:Json(name = "severity") val severity: Int?,
        @param:Json(name = "severity_info") val severityInfo: String?,
        @param:Json(name = "how_to_diagnose") val howToDiagnose: String?,
        @param:Json(name = "primary_video") val primaryVideo: HttpUrl?,
        @param:Json(name = "causes") val causes: List<String>?,
        @param:Json(name = "symptoms") val symptoms: List<String>?,
        @param:Json(name = "resource_links") val resourceLinks: List<ResourceLink>?
    )

    /**
     * Both title and url are required, so a link without either one fails to parse.
     */
    @JsonClass(generateAdapter = true)
    data class ResourceLink(
        @param:Json(name = "title") val title: String,
        @param:Json(name = "url") val url: HttpUrl
    )
}
