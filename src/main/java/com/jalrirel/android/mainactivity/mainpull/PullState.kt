package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.graphqlapi.internal.type.NextKey
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent
import com.jalrirel.android.vehicle.Vehicle
import com.squareup.moshi.JsonClass

// State of a pull, from connecting to the sensor through to a completed result or an error.
sealed class PullState {

  /**
   * Null for every state other than Complete.
   */
  val currentPullId: Int?
    get() = (this as? Complete)?.pullEvent?.id

  fun isPulling(): Boolean = this is Pulling

  sealed class Pulling : PullState() {
    // Which part of the scan is currently running.
    data class Communicating(val stage: Stage = Stage.NORMAL) : Pulling() {
      enum class Stage {
        NORMAL,
        GENERATE_FREEZE,
        PARSE_FREEZE;

        companion object {

          fun fromNextKey(nextKey: NextKey?) = when (nextKey) {
            NextKey.generate_freeze -> GENERATE_FREEZE
            NextKey.parse_freeze -> PARSE_FREEZE
            // An unknown or missing key falls back to the normal stage.
            NextKey.UNKNOWN__, null -> NORMAL
          }
        }
      }
    }

    data object Connecting : Pulling()
  }

  data object AwaitingScan : PullState()

  /**
   * isOmniNetworkError is computed once, when the error is built from its reason.
   */
  @JsonClass(generateAdapter = true)
  data class PullError(
    val sensorUsed: LocalSensor,
    val reason: PullErrorReason,
  ) : PullState() {

    // True when the reason is an Omni error caused by the network.
    val isOmniNetworkError: Boolean = when (val r = reason) {
      is PullErrorReason.OmniError ->
        when (r.omniReason) {
          is PullErrorReason.OmniError.Reason.NetworkError -> true
          else -> false
        }

      else -> false
    }
  }

  /**
   * The adapter handles only vehicle, pullEvent and sensor, so the derived getters are never
   * written.
   */
  @JsonClass(generateAdapter = true)
  data class Complete(
    val vehicle: Vehicle,
    val pullEvent: PullEvent,
    val sensor: LocalSensor,
  ) : PullState() {
    // The check engine light is on, but no stored engine codes were returned.
    val celButNoCodes: Boolean
      get() = pullEvent.isCelOn && !pullEvent.hasStoredEngineCodes

    val hasIssues: Boolean
      get() = pullEvent.issues.isNotEmpty()

    val PullEvent.hasStoredEngineCodes: Boolean
      get() = issues.any {
        // Only stored codes from the engine module count, so codes of another module or DTC type
        // leave celButNoCodes true.
        it.moduleType == PullEvent.Issue.ModuleType.ENGINE &&
          it.dtcType == PullEvent.Issue.DtcType.STORED
      }

    /**
     * Prints only the pull id, not the vehicle or sensor.
     */
    override fun toString(): String = "Complete(${pullEvent.id})"
  }
}
