/*
 * Describes issues decoded from API JSON by Moshi generated adapters, as a sealed hierarchy with a
 * DTC variant and a catch-all variant that share the fields declared on Issue. Each variant maps
 * snake_case JSON keys to properties through @Json names, and the nested enums map fixed lowercase
 * strings to constants. Code holding an Issue can read the shared fields directly, branch on the
 * subclass with an exhaustive when, and sort by moduleOrder, which ranks DTC issues by module and
 * puts all others last.
 */
package com.jalrirel.android.pulleventapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import okhttp3.HttpUrl

/**
 * A parsed "issue" that was returned by the API.
 *
 * This issue could be one of several types (e.g. dtc).
 *
 * This class is sealed such that we can perform different actions depending on the type. Each
 * subclass is a data class so equality (and other fun things) are possible.
 */
sealed class Issue {
    /**
     * Every variant overrides these shared fields, but the JSON keys live on the subclass
     * constructors, so a new field needs an abstract declaration here and an annotated parameter
     * in each subclass. Instant and HttpUrl have no built-in Moshi adapter, so the Moshi instance
     * that decodes these classes must supply one.
     */
    abstract val id: Int
    abstract val title: String
    abstract val subtitle: String
    /**
     * Kept as the raw integer from the API; no range is checked here.
     */
    abstract val severity: Int
    /**
     * Both subclasses read this from the JSON key "state", not "certainty".
     */
    abstract val certainty: Certainty
    /**
     * Nullable fields decode JSON null to null, while a null for a non-null field such as title
     * makes Moshi throw JsonDataException.
     */
    abstract val simpleDescription: String?
    abstract val advancedDescription: String?
    abstract val primaryVideo: HttpUrl?
    abstract val resourceLinks: List<ResourceLink>
    /**
     * The list itself is non-null, so a JSON null here fails decoding even though the list may be
     * empty.
     */
    abstract val consequences: List<String>
    /**
     * Null when the JSON value is null; any string other than the four names below still fails
     * decoding.
     */
    abstract val commonality: Commonality?
    abstract val startedAt: Instant?

    @JsonClass(generateAdapter = true)
    data class ResourceLink(@Json(name = "title") val title: String, @Json(name = "url") val url: HttpUrl)

    enum class Certainty {
        @Json(name = "detected") DETECTED,
        @Json(name = "predicted") PREDICTED,
        @Json(name = "possible") POSSIBLE
    }

    /**
     * The four constants run from most to least common.
     */
    enum class Commonality {
        @Json(name = "very_common") VERY_COMMON,
        @Json(name = "somewhat_common") SOMEWHAT_COMMON,
        @Json(name = "somewhat_rare") SOMEWHAT_RARE,
        @Json(name = "very_rare") VERY_RARE
    }

    /**
     * An issue that represents a DTC (e.g. "P0100").
     */
    @JsonClass(generateAdapter = true)
    data class DtcIssue(
        @Json(name = "id") override val id: Int,
        @Json(name = "issue_type") val issueType: String,
        @Json(name = "title") override val title: String,
        @Json(name = "subtitle") override val subtitle: String,
        @Json(name = "detail_page_title") val detailPageTitle: String,
        @Json(name = "severity") override val severity: Int,
        @Json(name = "state") override val certainty: Certainty,
        @Json(name = "simple_description") override val simpleDescription: String?,
        @Json(name = "advanced_description") override val advancedDescription: String?,
        @Json(name = "primary_video") override val primaryVideo: HttpUrl?,
        @Json(name = "resource_links") override val resourceLinks: List<ResourceLink>,
        @Json(name = "causes") val causes: List<Cause>,
        @Json(name = "consequences") override val consequences: List<String>,
        @Json(name = "commonality") override val commonality: Commonality?,
        @Json(name = "started_at") override val startedAt: Instant?,
        @Json(name = "module_type") val moduleType: ModuleType,
        @Json(name = "dtc_type") val dtcType: DtcType,
        @Json(name = "code")
        val code: String

    ) : Issue() {
        /**
         * Writes every constructor property in declaration order as DtcIssue(key=value, ...), and
         * null values print as "null". A property added to the constructor has to be added here
         * too, or it will not appear.
         */
        override fun toString(): String = buildString {
            append("DtcIssue(")
                .append("id=").append(id).append(", ")
                .append("issueType=").append(issueType).append(", ")
                .append("title=").append(title).append(", ")
                .append("subtitle=").append(subtitle).append(", ")
                .append("detailPageTitle=").append(detailPageTitle).append(", ")
                .append("severity=").append(severity).append(", ")
                .append("certainty=").append(certainty).append(", ")
                .append("simpleDescription=").append(simpleDescription).append(", ")
                .append("advancedDescription=").append(advancedDescription).append(", ")
                .append("primaryVideo=").append(primaryVideo).append(", ")
                .append("resourceLinks=").append(resourceLinks).append(", ")
                .append("causes=").append(causes).append(", ")
                .append("consequences=").append(consequences).append(", ")
                .append("commonality=").append(commonality).append(", ")
                .append("startedAt=").append(startedAt).append(", ")
                .append("moduleType=").append(moduleType).append(", ")
                .append("dtcType=").append(dtcType).append(", ")
                .append("code=").append(code)
                .append(")")
        }

        /**
         * The constants are declared from ENGINE to UNKNOWN, giving ordinals 0 to 5. moduleOrder
         * reads the ordinal, so reordering these lines changes the sort order.
         */
        enum class ModuleType(val orderingValue: Int) {
            @Json(name = "engine") ENGINE(5),
            @Json(name = "transmission") TRANSMISSION(4),
            @Json(name = "abs") ABS(3),
            @Json(name = "airbag") AIRBAG(2),
            @Json(name = "tpms") TPMS(1),
            @Json(name = "unknown") @FallbackEnumValue UNKNOWN(0)
        }

        /**
         * Maps dtc_type; only "stored" and "pending" decode.
         */
        enum class DtcType {
            @Json(name = "stored") STORED,
            @Json(name = "pending") PENDING
        }
    }

    /**
     * Carries the same fields as DtcIssue except module_type, dtc_type and code, so it has no
     * module to be ordered by.
     */
    @JsonClass(generateAdapter = true)
    data class UnknownIssue(
        @Json(name = "id") override val id: Int,
        @Json(name = "issue_type") val issueType: String,
        @Json(name = "title") override val title: String,
        @Json(name = "subtitle") override val subtitle: String,
        @Json(name = "detail_page_title") val detailPageTitle: String,
        @Json(name = "severity") override val severity: Int,
        @Json(name = "state") override val certainty: Certainty,
        @Json(name = "simple_description") override val simpleDescription: String?,
        @Json(name = "advanced_description") override val advancedDescription: String?,
        @Json(name = "primary_video") override val primaryVideo: HttpUrl?,
        @Json(name = "resource_links") override val resourceLinks: List<ResourceLink>,
        @Json(name = "causes") val causes: List<Cause>,
        @Json(name = "consequences") override val consequences: List<String>,
        @Json(name = "commonality") override val commonality: Commonality?,
        @Json(name = "started_at") override val startedAt: Instant?
    ) : Issue() {
        /**
         * Uses the same format as DtcIssue.toString under the name UnknownIssue, and must be kept
         * in step with this constructor.
         */
        override fun toString(): String = buildString {
            append("UnknownIssue(")
                .append("id=").append(id).append(", ")
                .append("issueType=").append(issueType).append(", ")
                .append("title=").append(title).append(", ")
                .append("subtitle=").append(subtitle).append(", ")
                .append("detailPageTitle=").append(detailPageTitle).append(", ")
                .append("severity=").append(severity).append(", ")
                .append("certainty=").append(certainty).append(", ")
                .append("simpleDescription=").append(simpleDescription).append(", ")
                .append("advancedDescription=").append(advancedDescription).append(", ")
                .append("primaryVideo=").append(primaryVideo).append(", ")
                .append("resourceLinks=").append(resourceLinks).append(", ")
                .append("causes=").append(causes).append(", ")
                .append("consequences=").append(consequences).append(", ")
                .append("commonality=").append(commonality).append(", ")
                .append("startedAt=").append(startedAt)
                .append(")")
        }
    }

    /**
     * For example, an ENGINE DtcIssue gives 0, a TPMS one gives 4, an UNKNOWN-module one gives 5,
     * and any UnknownIssue gives Int.MAX_VALUE. An ascending sort therefore lists engine codes
     * first and non-DTC issues last. The when is exhaustive because Issue is sealed, so a new
     * subclass makes this fail to compile until it gets a branch.
     */
    val moduleOrder get() = when (this) {
        is DtcIssue -> moduleType.ordinal
        is UnknownIssue -> Int.MAX_VALUE
    }
}
