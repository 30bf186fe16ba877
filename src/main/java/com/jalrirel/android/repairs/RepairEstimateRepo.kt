package com.jalrirel.android.repairs

import com.squareup.moshi.JsonClass

interface RepairEstimateRepo {

  suspend fun getRepairEstimatesForPull(request: RepairsForPullRequest): RepoResponse<List<RepairEstimate>>
  suspend fun getCommonAvailableRepairs(vehicleId: Int): RepoResponse<List<AvailableRepair>>
  suspend fun getAllAvailableRepairs(vehicleId: Int): RepoResponse<List<AvailableRepair>>

  suspend fun getRepairEstimate(
      request: RepairEstimateRequest
  ): RepoResponse<RepairEstimate>

  sealed class RepoResponse<T> {

    // Returns null for Unsuccessful, and also for a Success whose payload is null, so null alone
    // cannot tell the two apart.
    val valueIfAvailable: T?
      get() {
        val successResponse = (this as? Success<T>)
        return successResponse?.payload
      }

    @JsonClass(generateAdapter = true)
    data class Success<T>(val payload: T) : RepoResponse<T>()

    // Keeps the underlying exception alongside the broad reason category.
    @JsonClass(generateAdapter = true)
    data class Unsuccessful<T>(val reason: ErrorReason, val exception: Throwable) : RepoResponse<T>() {

      /**
       * @property NETWORK_ERROR any error caused by the network
       * @property REPAIR_PAL_ERROR any error that comes from RepairPal's API specifically
       * @property NOT_SUPPORTED if the repair parameters are provided are not supported by
       * whatever the estimate provider was
       */
      enum class ErrorReason {
        NETWORK_ERROR, REPAIR_PAL_ERROR, NOT_SUPPORTED, UNKNOWN_ERROR
      }

    }

  }

  @JsonClass(generateAdapter = true)
  data class RepairsForPullRequest(val pullId: Int, val zipCode: String?)

  /**
   * @property vehicleId The vehicle id
   * @property availableRepair The whole repair model, to provide all needed info in one class.
   */
  @JsonClass(generateAdapter = true)
  data class RepairEstimateRequest(
      val vehicleId: Int,
      val availableRepair: AvailableRepair,
      val zipCode: String?)

}
