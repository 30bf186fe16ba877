/*
 * Models vehicle issues decoded from JSON with Moshi as a sealed hierarchy. Issue declares the
 * shared fields abstractly, and DtcIssue and UnknownIssue each bind them to the same JSON keys.
 * DtcIssue also carries module type, DTC type and code. Nested enums map lowercase wire strings to
 * constants through their @Json names, and moduleOrder turns each subclass into a sort key.
 */
package com.jalrirel.android.pullevent.models

import com.jalrirel.android.serialization.adapters.FallbackEnumValue
import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

import okhttp3.HttpUrl

import org.threeten.bp.Instant

/**
 * Sealed, so the when in moduleOrder covers DtcIssue and UnknownIssue without an else branch, and
 * a new subclass must be added there.
 */
sealed class Issue {
    abstract val id: Int
    abstract val title: String
    abstract val subtitle: String
    abstract val severity: Int
    /**
     * Both subclasses read certainty from the JSON key "state", not "certainty".
     */
    abstract val certainty: Certainty
    abstract val simpleDescription: String?
    abstract val advancedDescription: String?
    abstract val primaryVideo: HttpUrl?
    abstract val resourceLinks: List<ResourceLink>
    /**
     * These lists are non-null with no default, so Moshi's generated adapter rejects a missing or
     * null key; an empty list must be sent as [].
     */
    abstract val causes: List<Cause>
    abstract val consequences: List<String>
    abstract val commonality: Commonality?
    abstract val startedAt: Instant?


    enum class Commonality {
        // The @Json names are the exact wire strings, and no constant here is tagged
        // FallbackEnumValue.
        @Json(name = "very_common")
        VERY_COMMON,

        @Json(name = "somewhat_common")
        SOMEWHAT_COMMON,

        @Json(name = "somewhat_rare")
        SOMEWHAT_RARE,

        @Json(name = "very_rare")
        VERY_RARE,
    }

    enum class Certainty {
        @Json(name = "detected")
        DETECTED,

        @Json(name = "predicted")
        PREDICTED,

        @Json(name = "possible")
        POSSIBLE,
    }

    /**
     * Decoding url, like primaryVideo and startedAt, needs the Moshi instance to have adapters for
     * HttpUrl and Instant.
     */
    @JsonClass(generateAdapter = true)
    data class ResourceLink(
        @Json(name = "title")
        val title: String,

        @Json(name = "url")
        val url: HttpUrl,
    )

    /**
     * issueType and detailPageTitle are read here but are not on the Issue base.
     */
    @JsonClass(generateAdapter = true)
    data class DtcIssue(
        @Json(name = "id")
        override val id: Int,

        @Json(name = "issue_type")
        val issueType: String,

        @Json(name = "title")
        override val title: String,

        @Json(name = "subtitle")
        override val subtitle: String,

        @Json(name = "detail_page_title")
        val detailPageTitle: String,

        @Json(name = "severity")
        override val severity: Int,

        @Json(name = "state")
        override val certainty: Certainty,

        @Json(name = "simple_description")
        override val simpleDescription: String?,

        @Json(name = "advanced_description")
        override val advancedDescription: String?,

        @Json(name = "primary_video")
        override val primaryVideo: HttpUrl?,

        @Json(name = "resource_links")
        override val resourceLinks: List<ResourceLink>,

        @Json(name = "causes")
        override val causes: List<Cause>,

        @Json(name = "consequences")
        override val consequences: List<String>,

        @Json(name = "commonality")
        override val commonality: Commonality?,

        @Json(name = "started_at")
        override val startedAt: Instant?,

        @Json(name = "module_type")
        val moduleType: ModuleType,

        @Json(name = "dtc_type")
        val dtcType: DtcType,

        @Json(name = "code")
        val code: String,
    ) : Issue() {
        // moduleOrder reads ordinal, so an ascending sort puts ENGINE (0) first and UNKNOWN (5)
        // last. orderingValue gives the same ranking reversed, ENGINE 5 down to UNKNOWN 0.
        enum class ModuleType(val orderingValue: Int) {
            @Json(name = "engine")
            ENGINE(5),

            @Json(name = "transmission")
            TRANSMISSION(4),

            @Json(name = "abs")
            ABS(3),

            @Json(name = "airbag")
            AIRBAG(2),

            @Json(name = "tpms")
            TPMS(1),

            /**
             * UNKNOWN is the only ModuleType constant tagged FallbackEnumValue.
             */
            @Json(name = "unknown")
            @FallbackEnumValue
            UNKNOWN(0),
        }

        enum class DtcType {
            @Json(name = "stored")
            STORED,

            @Json(name = "pending")
            PENDING,
        }
    }

    /**
     * Has the same base fields plus issueType and detailPageTitle, but no module type, DTC type or
     * code. moduleOrder therefore gives it Int.MAX_VALUE rather than an enum position.
     */
    @JsonClass(generateAdapter = true)
    data class UnknownIssue(
        @Json(name = "id")
        override val id: Int,

        @Json(name = "issue_type")
        val issueType: String,

        @Json(name = "title")
        override val title: String,

        @Json(name = "subtitle")
        override val subtitle: String,

        @Json(name = "detail_page_title")
        val detailPageTitle: String,

        @Json(name = "severity")
        override val severity: Int,

        @Json(name = "state")
        override val certainty: Certainty,

        @Json(name = "simple_description")
        override val simpleDescription: String?,

        @Json(name = "advanced_description")
        override val advancedDescription: String?,

        @Json(name = "primary_video")
        override val primaryVideo: HttpUrl?,

        @Json(name = "resource_links")
        override val resourceLinks: List<ResourceLink>,

        @Json(name = "causes")
        override val causes: List<Cause>,

        @Json(name = "consequences")
        override val consequences: List<String>,

        @Json(name = "commonality")
        override val commonality: Commonality?,

        @Json(name = "started_at")
        override val startedAt: Instant?,
    ) : Issue()

    // Unknown issues sort after every DTC issue.
    val moduleOrder: Int
        get() = when(this) {
            is DtcIssue -> this.moduleType.ordinal
            is UnknownIssue -> Int.MAX_VALUE
        }
}
