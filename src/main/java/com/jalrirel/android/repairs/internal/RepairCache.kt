/*
 * Keeps available repairs per vehicle id and repair estimates per request in four separate mutable
 * maps, with no eviction or expiry. Each getter returns the stored value, or null when nothing was
 * stored for that key. Each report or store method overwrites any earlier entry for the same key.
 */
package com.jalrirel.android.repairs.internal

import com.jalrirel.android.repairs.AvailableRepair
import com.jalrirel.android.repairs.RepairEstimate
import com.jalrirel.android.repairs.RepairEstimateRepo

/**
 * In-memory cache for available repairs (keyed by vehicle id) and repair estimates (keyed by request).
 */
interface RepairCache {
    /**
     * Null means nothing was cached, which is different from a cached empty list that callers
     * receive as a real answer.
     */
    fun getAllAvailableRepairs(vehicleId: Int): List<AvailableRepair>?
    fun getCommonAvailableRepairs(vehicleId: Int): List<AvailableRepair>?
    fun reportAllAvailableRepairs(vehicleId: Int, repairs: List<AvailableRepair>)
    fun reportCommonAvailableRepairs(vehicleId: Int, repairs: List<AvailableRepair>)

    /**
     * The estimate methods are keyed by request objects, so a hit needs a key that is equal under
     * the request type's equals and hashCode.
     */
    fun getCachedPriceEstimate(request: RepairEstimateRepo.RepairEstimateRequest): RepairEstimate?
    fun getCachedCommonRepairs(request: RepairEstimateRepo.RepairsForPullRequest): List<RepairEstimate>?
    fun storeCommonRepairs(request: RepairEstimateRepo.RepairsForPullRequest, repairEstimates: List<RepairEstimate>)
    fun reportRepairEstimate(request: RepairEstimateRepo.RepairEstimateRequest, estimate: RepairEstimate)

    /**
     * These maps are not synchronized here, and entries live as long as this Impl instance does.
     */
    class Impl : RepairCache {
        private val commonRepairsMap = mutableMapOf<RepairEstimateRepo.RepairsForPullRequest, List<RepairEstimate>>()
        private val estimateMap = mutableMapOf<RepairEstimateRepo.RepairEstimateRequest, RepairEstimate>()
        // The two vehicle-keyed maps are independent: reporting all repairs for a vehicle neither
        // fills nor clears its common list.
        private val allAvailableRepairsMap = mutableMapOf<Int, List<AvailableRepair>>()
        private val commonAvaiableRepairsMap = mutableMapOf<Int, List<AvailableRepair>>()


        override fun getAllAvailableRepairs(vehicleId: Int) = allAvailableRepairsMap[vehicleId]

        override fun getCommonAvailableRepairs(vehicleId: Int) = commonAvaiableRepairsMap[vehicleId]

        override fun reportAllAvailableRepairs(vehicleId: Int, repairs: List<AvailableRepair>) {
            allAvailableRepairsMap[vehicleId] = repairs
        }

        override fun reportCommonAvailableRepairs(vehicleId: Int, repairs: List<AvailableRepair>) {
            commonAvaiableRepairsMap[vehicleId] = repairs
        }

        override fun getCachedPriceEstimate(request: RepairEstimateRepo.RepairEstimateRequest) = estimateMap[request]

        override fun getCachedCommonRepairs(request: RepairEstimateRepo.RepairsForPullRequest) = commonRepairsMap[request]

        override fun storeCommonRepairs(
            request: RepairEstimateRepo.RepairsForPullRequest,
            repairEstimates: List<RepairEstimate>
        ) {
            commonRepairsMap[request] = repairEstimates
        }

        override fun reportRepairEstimate(request: RepairEstimateRepo.RepairEstimateRequest, estimate: RepairEstimate) {
            estimateMap[request] = estimate
        }
    }
}
