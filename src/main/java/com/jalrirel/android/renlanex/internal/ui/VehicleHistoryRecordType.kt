/*
 * Kinds of vehicle history record, each carrying the action to run when its entry is tapped.
 */
package com.jalrirel.android.renlanex.internal.ui

/**
 * Because the class is sealed, a `when` over these seven subtypes can be exhaustive without an
 * else branch.
 */
sealed class VehicleHistoryRecordType {
    /**
     * Data-class equality includes this lambda, so two records are equal only when they hold the
     * same function instance.
     */
    abstract val onTap: () -> Unit

    data class ACCIDENT(override val onTap: () -> Unit) : VehicleHistoryRecordType()
    data class JSI(override val onTap: () -> Unit) : VehicleHistoryRecordType()
    data class SALVAGE(override val onTap: () -> Unit) : VehicleHistoryRecordType()
    data class SALES(override val onTap: () -> Unit) : VehicleHistoryRecordType()
    data class TITLE(override val onTap: () -> Unit) : VehicleHistoryRecordType()
    data class THEFT(override val onTap: () -> Unit) : VehicleHistoryRecordType()
    data class CHECK(override val onTap: () -> Unit) : VehicleHistoryRecordType()
}
