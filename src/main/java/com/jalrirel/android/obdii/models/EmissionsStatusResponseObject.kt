/*
 * Models the state of one readiness monitor as one subclass per monitor, each carrying a
 * TestResult in the shared result property. The subclasses add no fields, so code tells monitors
 * apart only by type check and reads the state from result. They are plain classes, not data
 * classes, so two instances with the same result are equal only if they are the same object.
 */
package com.jalrirel.android.obdii.models

/**
 * The state of one readiness monitor, read from mode 01 pid 01.
 */
sealed class EmissionsStatusResponseObject(val result: TestResult) {
    enum class TestResult { NOT_AVAILABLE, INCOMPLETE, COMPLETE }

    class Components(testResult: TestResult) : EmissionsStatusResponseObject(testResult)
    class FuelSystem(testResult: TestResult) : EmissionsStatusResponseObject(testResult)
    class Misfire(testResult: TestResult) : EmissionsStatusResponseObject(testResult)
    class EGR(testResult: TestResult) : EmissionsStatusResponseObject(testResult)
    class OxygenHeatSensor(testResult: TestResult) : EmissionsStatusResponseObject(testResult)
    class OxygenSensor(testResult: TestResult) : EmissionsStatusResponseObject(testResult)
    class ACRefrigerant(testResult: TestResult) : EmissionsStatusResponseObject(testResult)
    class SecondaryAirSystem(testResult: TestResult) : EmissionsStatusResponseObject(testResult)
    class EvapSystem(testResult: TestResult) : EmissionsStatusResponseObject(testResult)
    class HeatedCatalyst(testResult: TestResult) : EmissionsStatusResponseObject(testResult)
    class Catalyst(testResult: TestResult) : EmissionsStatusResponseObject(testResult)
    class EGRAndVTT(testResult: TestResult) : EmissionsStatusResponseObject(testResult)
    class PmFilterMon(testResult: TestResult) : EmissionsStatusResponseObject(testResult)
    class ExhaustGasSensor(testResult: TestResult) : EmissionsStatusResponseObject(testResult)
    class BoostPressure(testResult: TestResult) : EmissionsStatusResponseObject(testResult)
    class NoxMonitor(testResult: TestResult) : EmissionsStatusResponseObject(testResult)
    class NMHCCatalyst(testResult: TestResult) : EmissionsStatusResponseObject(testResult)
}
