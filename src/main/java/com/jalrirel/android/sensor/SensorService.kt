/*
 * Reactive contract for Bluetooth sensor discovery and power state.
 */
package com.jalrirel.android.sensor

import com.jalrirel.android.sensor.bluetooth.HardwareSensor

import io.reactivex.Flowable

interface SensorService {
    fun isPoweredOn(): Flowable<Boolean>
    fun singleScanForSensorsInRange(): Flowable<HardwareSensor>
    /**
     * Each sighting re-emits every sensor seen so far as a set, starting with an empty set.
     */
    fun continuousScanForSensorsInRange(): Flowable<Set<HardwareSensor>> =
        singleScanForSensorsInRange().accumulate().map { it.toSet() }
}
