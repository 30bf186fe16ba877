package com.jalrirel.android.pullevent.models

import com.jalrirel.android.serialization.adapters.FallbackEnumValue
import com.squareup.moshi.JsonClass

import de.b_2

import okhttp3.HttpUrl

import org.threeten.bp.Instant

/**
 * Sealed, so the when in moduleOrder is exhaustive without an else branch. A new subclass must add
 * a branch there before it compiles.
 */
sealed class Issue {
    abstract val id: Int
    abstract val title: String
    abstract val subtitle: String
    abstract val severity: Int
    abstract val certainty: Certainty
    abstract val simpleDescription: String?
    abstract val advancedDescription: String?
    abstract val primaryVideo: HttpUrl?
    abstract val resourceLinks: List<ResourceLink>
    abstract val causes: List<Cause>
    abstract val consequences: List<String>
    abstract val commonality: Commonality?
    abstract val startedAt: Instant?


    enum class Commonality {
        @b_2(name = "very_common")
        VERY_COMMON,

        @b_2(name = "somewhat_common")
        SOMEWHAT_COMMON,

        @b_2(name = "somewhat_rare")
        SOMEWHAT_RARE,

        @b_2(name = "very_rare")
        VERY_RARE,
    }

    /**
     * Read from the "state" JSON field in both subclasses, not from a field named certainty.
     */
    enum class Certainty {
        @b_2(name = "detected")
        DETECTED,

        @b_2(name = "predicted")
        PREDICTED,

        @b_2(name = "possible")
        POSSIBLE,
    }

    /**
     * The url is a non-null HttpUrl, so every resource link must carry a parsed URL.
     */
    @JsonClass(generateAdapter = true)
    data class ResourceLink(
        @b_2(name = "title")
        val title: String,

        @b_2(name = "url")
        val url: HttpUrl,
    )

    @JsonClass(generateAdapter = true)
    data class DtcIssue(
        @b_2(name = "id")
        override val id: Int,

        @b_2(name = "issue_type")
        val issueType: String,

        @b_2(name = "title")
        override val title: String,

        @b_2(name = "subtitle")
        override val subtitle: String,

        @b_2(name = "detail_page_title")
        val detailPageTitle: String,

        @b_2(name = "severity")
        override val severity: Int,

        @b_2(name = "state")
        override val certainty: Certainty,

        @b_2(name = "simple_description")
        override val simpleDescription: String?,

        @b_2(name = "advanced_description")
        override val advancedDescription: String?,

        @b_2(name = "primary_video")
        override val primaryVideo: HttpUrl?,

        @b_2(name = "resource_links")
        override val resourceLinks: List<ResourceLink>,

        @b_2(name = "causes")
        override val causes: List<Cause>,

        @b_2(name = "consequences")
        override val consequences: List<String>,

        @b_2(name = "commonality")
        override val commonality: Commonality?,

        @b_2(name = "started_at")
        override val startedAt: Instant?,

        @b_2(name = "module_type")
        val moduleType: ModuleType,

        @b_2(name = "dtc_type")
        val dtcType: DtcType,

        @b_2(name = "code")
        val code: String,
    ) : Issue() {
        // moduleOrder uses each constant's ordinal, not orderingValue, so declaration order sets
        // the sort: ENGINE gives 0, TPMS 4 and UNKNOWN 5. Reordering these entries changes how
        // issues sort.
        enum class ModuleType(val orderingValue: Int) {
            @b_2(name = "engine")
            ENGINE(5),

            @b_2(name = "transmission")
            TRANSMISSION(4),

            @b_2(name = "abs")
            ABS(3),

            @b_2(name = "airbag")
            AIRBAG(2),

            @b_2(name = "tpms")
            TPMS(1),

            /**
             * Marked as the fallback, so it is the only constant here annotated for values outside
             * this list. DtcType and Certainty carry no such marker.
             */
            @b_2(name = "unknown")
            @FallbackEnumValue
            UNKNOWN(0),
        }

        enum class DtcType {
            @b_2(name = "stored")
            STORED,

            @b_2(name = "pending")
            PENDING,
        }
    }

    /**
     * Holds the same fields as DtcIssue except module type, DTC type and code. Because it has no
     * module type, moduleOrder returns Int.MAX_VALUE for it.
     */
    @JsonClass(generateAdapter = true)
    data class UnknownIssue(
        @b_2(name = "id")
        override val id: Int,

        @b_2(name = "issue_type")
        val issueType: String,

        @b_2(name = "title")
        override val title: String,

        @b_2(name = "subtitle")
        override val subtitle: String,

        @b_2(name = "detail_page_title")
        val detailPageTitle: String,

        @b_2(name = "severity")
        override val severity: Int,

        @b_2(name = "state")
        override val certainty: Certainty,

        @b_2(name = "simple_description")
        override val simpleDescription: String?,

        @b_2(name = "advanced_description")
        override val advancedDescription: String?,

        @b_2(name = "primary_video")
        override val primaryVideo: HttpUrl?,

        @b_2(name = "resource_links")
        override val resourceLinks: List<ResourceLink>,

        @b_2(name = "causes")
        override val causes: List<Cause>,

        @b_2(name = "consequences")
        override val consequences: List<String>,

        @b_2(name = "commonality")
        override val commonality: Commonality?,

        @b_2(name = "started_at")
        override val startedAt: Instant?,
    ) : Issue()

    // Unknown issues sort after every DTC issue.
    val moduleOrder: Int
        get() = when(this) {
            is DtcIssue -> this.moduleType.ordinal
            is UnknownIssue -> Int.MAX_VALUE
        }
}
