/*
 * Maps server repair models onto RepairEstimate and turns each low/high cost pair into an optional
 * PriceRange. A ServerRepair supplies its own name, issue IDs and provider string. A
 * ServerRepairEstimate takes its name from the caller, gets no issue IDs and is always attributed
 * to REPAIR_PAL.
 */
package com.jalrirel.android.repairs.internal

import com.jalrirel.android.repairs.RepairEstimate
import com.jalrirel.android.repairs.internal.RepairApi.WrappedApi.ServerRepair
import com.jalrirel.android.repairs.internal.RepairApi.WrappedApi.ServerRepairEstimate
import com.jalrirel.android.repairs.internal.RepairApi.WrappedApi.ServerRepairEstimate.ServerPriceRange

/**
 * The flat low/high fields are wrapped in a ServerPriceRange so that parts, labor and total share
 * one nullable conversion.
 */
internal fun ServerRepair.toRepairEstimate() = RepairEstimate(
    name,
    associatedIssueIds,
    ServerPriceRange(partsCostLow, partsCostHigh).toPriceRange(),
    ServerPriceRange(laborCostLow, laborCostHigh).toPriceRange(),
    ServerPriceRange(totalCostLow, totalCostHigh).toPriceRange(),
    RepairEstimate.EstimateProvider.fromServerName(providerString)
)

internal fun ServerRepairEstimate.toRepairEstimate(repairName: String) = RepairEstimate(
    repairName,
    emptyList(),
    serverPartsRange.toPriceRange(),
    serverLaborRange.toPriceRange(),
    serverTotalRange.toPriceRange(),
    RepairEstimate.EstimateProvider.REPAIR_PAL
)

// A range is only usable when both bounds are known.
private fun ServerPriceRange.toPriceRange(): RepairEstimate.PriceRange? {
    // For example, low 120 with high null yields null for the whole range.
    return if (low != null && high != null) {
        RepairEstimate.PriceRange(low, high)
    } else null
}
