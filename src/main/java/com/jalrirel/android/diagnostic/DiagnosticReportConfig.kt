package com.jalrirel.android.diagnostic

import com.jalrirel.android.arguments.buildPrimitiveArgs
import java.time.Instant

/** Describes how a diagnostic report is constructed. */
sealed class DiagnosticReportConfig {

    /**
     * Keys written here must be the ones fromArgs reads back.
     */
    abstract fun toPrimitiveArgs(): Map<String, Any>
    /**
     * The mechanism used to construct the report.
     *
     * * A LIVE_PULL config is for reporting codes from a pull event.
     * * A PROBLEM config is for reporting codes from a given problem.
     */
    enum class ConfigType {
        LIVE_PULL,
        PROBLEM,
    }

    /**
     * Construct the report from a currently downloaded pull event.
     *
     * @property pullId: The pull event id to construct the report from.
     * @property pullTime: The time of the pull event.
     * @property codesRemainAfterClear: Whether codes remained in the ECU after the clear
     * codes scan.
     */
    data class LivePull(
        val pullId: Int,
        val pullTime: Instant,
        val codesRemainAfterClear: Boolean
    ) : DiagnosticReportConfig() {

        override fun toPrimitiveArgs(): Map<String, Any> {
            return buildPrimitiveArgs {
                put(CONFIG_TYPE_KEY, ConfigType.LIVE_PULL)
                put(PULL_EVENT_ID_KEY, pullId)
                // Truncates to milliseconds, so an Instant 1.5 ms after the epoch parses back as 1
                // ms and no longer equals the original LivePull.
                put(PULL_EVENT_EPOCH_KEY, pullTime.toEpochMilli())
                put(CODES_REMAIN_AFTER_CLEAR_KEY, codesRemainAfterClear)
            }
        }
    }

    /**
     * Construct the report from a problem.
     *
     * @property problemId: The problem id to construct the report from.
     * @property firstPullId: The pull id stored along with the problem.
     */
    data class Problem(
            val problemId: Int,
            val firstPullId: Int
    ) : DiagnosticReportConfig() {

        override fun toPrimitiveArgs(): Map<String, Any> {
            return buildPrimitiveArgs {
                put(CONFIG_TYPE_KEY, ConfigType.PROBLEM)
                put(PROBLEM_ID_KEY, problemId)
                // Stored under LATEST_PULL_ID_KEY, the same key parseProblemArgs reads, so the
                // round trip keeps the value.
                put(LATEST_PULL_ID_KEY, firstPullId)
            }
        }
    }


    companion object {

        private fun parseLivePullArgs(arguments: Map<String, Any>): LivePull {
            val pullId = arguments[PULL_EVENT_ID_KEY] as Int
            // Must be a Long, as written by toEpochMilli; an Int here throws ClassCastException.
            val pullTime = Instant.ofEpochMilli(arguments[PULL_EVENT_EPOCH_KEY] as Long)
            val codesRemainAfterClear = arguments[CODES_REMAIN_AFTER_CLEAR_KEY] as Boolean
            return LivePull(pullId, pullTime, codesRemainAfterClear)
        }

        private fun parseProblemArgs(arguments: Map<String, Any>): Problem {
            val problemId = arguments[PROBLEM_ID_KEY] as Int
            val firstPullId = arguments[LATEST_PULL_ID_KEY] as Int
            return Problem(problemId, firstPullId)
        }

        /**
         * Parse a set of relevant arguments to the report config.
         *
         * @return An equivalent, initialized [DiagnosticReportConfig] object.
         */
        fun fromArgs(args: Map<String, Any>): DiagnosticReportConfig {
            // The enum value itself is stored, not its name, so this cast throws if the key is
            // absent or holds a String. The when has no else, so a new ConfigType will not compile
            // until it gets a branch here.
            return when (args[CONFIG_TYPE_KEY] as ConfigType) {
                ConfigType.LIVE_PULL -> parseLivePullArgs(args)
                ConfigType.PROBLEM -> parseProblemArgs(args)
            }
        }

    }
}

private const val CONFIG_TYPE_KEY = "CONFIG_TYPE_KEY"
private const val PULL_EVENT_ID_KEY = "PULL_EVENT_ID_KEY"
private const val PULL_EVENT_EPOCH_KEY = "PULL_EVENT_EPOCH_KEY"
private const val CODES_REMAIN_AFTER_CLEAR_KEY = "CODES_REMAIN_AFTER_CLEAR_KEY"
private const val PROBLEM_ID_KEY = "PROBLEM_ID_KEY"
private const val LATEST_PULL_ID_KEY = "LATEST_PULL_ID_KEY"
