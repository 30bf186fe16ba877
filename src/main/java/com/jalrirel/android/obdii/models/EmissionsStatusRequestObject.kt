/*
 * Describes a fixed set of emissions tests, each as a singleton that returns four constant
 * integers: a byte index and a bit index for an availability flag, and the same pair for a
 * completeness flag. The companion groups these objects into a spark-ignition list and a diesel
 * list. toResponse turns a request object plus a TestResult into the matching
 * EmissionsStatusResponseObject. Several diesel objects return exactly the same four numbers as
 * spark-ignition ones, so what a bit position means depends on which list a caller picked. No
 * state is held; every object and list is built from constants.
 */
package com.jalrirel.android.obdii.models

/**
 * Being sealed, every subtype is declared inside this class, which lets toResponse use an
 * exhaustive when with no else branch.
 */
sealed class EmissionsStatusRequestObject {
    /**
     * Each implementation returns a constant, so an object always yields the same positions;
     * availability and completeness need not share a byte, as EGR shows with byte 2 and byte 3.
     */
    abstract fun getAvailabilityByteIndex(): Int
    abstract fun getAvailabilityBitIndex(): Int
    abstract fun getCompletenessByteIndex(): Int
    abstract fun getCompletenessBitIndex(): Int

    /**
     * The three objects that use byte 1 put availability at bits 0 to 2 and completeness at the
     * bit four higher, so Misfire uses bits 0 and 4, FuelSystem bits 1 and 5, and Components bits
     * 2 and 6.
     */
    object Components: EmissionsStatusRequestObject() {
        override fun getAvailabilityByteIndex(): Int {
            return 1
        }

        override fun getAvailabilityBitIndex(): Int {
            return 2
        }

        override fun getCompletenessByteIndex(): Int {
            return 1
        }

        override fun getCompletenessBitIndex(): Int {
            return 6
        }
    }

    object FuelSystem: EmissionsStatusRequestObject() {
        override fun getAvailabilityByteIndex(): Int {
            return 1
        }

        override fun getAvailabilityBitIndex(): Int {
            return 1
        }

        override fun getCompletenessByteIndex(): Int {
            return 1
        }

        override fun getCompletenessBitIndex(): Int {
            return 5
        }
    }

    object Misfire: EmissionsStatusRequestObject() {
        override fun getAvailabilityByteIndex(): Int {
            return 1
        }

        override fun getAvailabilityBitIndex(): Int {
            return 0
        }

        override fun getCompletenessByteIndex(): Int {
            return 1
        }

        override fun getCompletenessBitIndex(): Int {
            return 4
        }
    }

    /**
     * From here on, each object puts availability in byte 2 and completeness in byte 3 at the same
     * bit number, so EGR reads bit 7 of both and Catalyst reads bit 0 of both.
     */
    object EGR: EmissionsStatusRequestObject() {
        override fun getAvailabilityByteIndex(): Int {
            return 2
        }

        override fun getAvailabilityBitIndex(): Int {
            return 7
        }

        override fun getCompletenessByteIndex(): Int {
            return 3
        }

        override fun getCompletenessBitIndex(): Int {
            return 7
        }
    }

    object OxygenSensorHeater: EmissionsStatusRequestObject() {
        override fun getAvailabilityByteIndex(): Int {
            return 2
        }

        override fun getAvailabilityBitIndex(): Int {
            return 6
        }

        override fun getCompletenessByteIndex(): Int {
            return 3
        }

        override fun getCompletenessBitIndex(): Int {
            return 6
        }
    }

    object OxygenSensor: EmissionsStatusRequestObject() {
        override fun getAvailabilityByteIndex(): Int {
            return 2
        }

        override fun getAvailabilityBitIndex(): Int {
            return 5
        }

        override fun getCompletenessByteIndex(): Int {
            return 3
        }

        override fun getCompletenessBitIndex(): Int {
            return 5
        }
    }

    object ACRefrigerant: EmissionsStatusRequestObject() {
        override fun getAvailabilityByteIndex(): Int {
            return 2
        }

        override fun getAvailabilityBitIndex(): Int {
            return 4
        }

        override fun getCompletenessByteIndex(): Int {
            return 3
        }

        override fun getCompletenessBitIndex(): Int {
            return 4
        }
    }

    object SecondaryAirSystem: EmissionsStatusRequestObject() {
        override fun getAvailabilityByteIndex(): Int {
            return 2
        }

        override fun getAvailabilityBitIndex(): Int {
            return 3
        }

        override fun getCompletenessByteIndex(): Int {
            return 3
        }

        override fun getCompletenessBitIndex(): Int {
            return 3
        }
    }

    object EvaporativeSystem: EmissionsStatusRequestObject() {
        override fun getAvailabilityByteIndex(): Int {
            return 2
        }

        override fun getAvailabilityBitIndex(): Int {
            return 2
        }

        override fun getCompletenessByteIndex(): Int {
            return 3
        }

        override fun getCompletenessBitIndex(): Int {
            return 2
        }
    }

    object HeatedCatalyst: EmissionsStatusRequestObject() {
        override fun getAvailabilityByteIndex(): Int {
            return 2
        }

        override fun getAvailabilityBitIndex(): Int {
            return 1
        }

        override fun getCompletenessByteIndex(): Int {
            return 3
        }

        override fun getCompletenessBitIndex(): Int {
            return 1
        }
    }

    object Catalyst: EmissionsStatusRequestObject() {
        override fun getAvailabilityByteIndex(): Int {
            return 2
        }

        override fun getAvailabilityBitIndex(): Int {
            return 0
        }

        override fun getCompletenessByteIndex(): Int {
            return 3
        }

        override fun getCompletenessBitIndex(): Int {
            return 0
        }
    }

    // Diesel tests
    object EGRAndVTT: EmissionsStatusRequestObject() {
        /**
         * EGRAndVTT returns the same four numbers as EGR, and each later diesel object likewise
         * repeats a spark-ignition object: PmFilterMonitoring matches OxygenSensorHeater,
         * ExhaustGasSensor matches OxygenSensor, BoostPressure matches SecondaryAirSystem,
         * NoxMonitor matches HeatedCatalyst and NMHCCatalyst matches Catalyst.
         */
        override fun getAvailabilityByteIndex(): Int {
            return 2
        }

        override fun getAvailabilityBitIndex(): Int {
            return 7
        }

        override fun getCompletenessByteIndex(): Int {
            return 3
        }

        override fun getCompletenessBitIndex(): Int {
            return 7
        }
    }

    object PmFilterMonitoring: EmissionsStatusRequestObject() {
        override fun getAvailabilityByteIndex(): Int {
            return 2
        }

        override fun getAvailabilityBitIndex(): Int {
            return 6
        }

        override fun getCompletenessByteIndex(): Int {
            return 3
        }

        override fun getCompletenessBitIndex(): Int {
            return 6
        }
    }

    object ExhaustGasSensor: EmissionsStatusRequestObject() {
        override fun getAvailabilityByteIndex(): Int {
            return 2
        }

        override fun getAvailabilityBitIndex(): Int {
            return 5
        }

        override fun getCompletenessByteIndex(): Int {
            return 3
        }

        override fun getCompletenessBitIndex(): Int {
            return 5
        }
    }

    object BoostPressure: EmissionsStatusRequestObject() {
        override fun getAvailabilityByteIndex(): Int {
            return 2
        }

        override fun getAvailabilityBitIndex(): Int {
            return 3
        }

        override fun getCompletenessByteIndex(): Int {
            return 3
        }

        override fun getCompletenessBitIndex(): Int {
            return 3
        }
    }

    object NoxMonitor: EmissionsStatusRequestObject() {
        override fun getAvailabilityByteIndex(): Int {
            return 2
        }

        override fun getAvailabilityBitIndex(): Int {
            return 1
        }

        override fun getCompletenessByteIndex(): Int {
            return 3
        }

        override fun getCompletenessBitIndex(): Int {
            return 1
        }
    }

    object NMHCCatalyst: EmissionsStatusRequestObject() {
        override fun getAvailabilityByteIndex(): Int {
            return 2
        }

        override fun getAvailabilityBitIndex(): Int {
            return 0
        }

        override fun getCompletenessByteIndex(): Int {
            return 3
        }

        override fun getCompletenessBitIndex(): Int {
            return 0
        }
    }

    companion object {
        /**
         * Returns a new list of eleven objects on each call: the three byte-1 objects, then the
         * eight byte-2 objects for bits 7 down to 0. No diesel object appears, so no bit position
         * is listed twice.
         */
        fun allTestsForSparkIgnition(): List<EmissionsStatusRequestObject> {
            return listOf(
                Components,
                FuelSystem,
                Misfire,
                EGR,
                OxygenSensorHeater,
                OxygenSensor,
                ACRefrigerant,
                SecondaryAirSystem,
                EvaporativeSystem,
                HeatedCatalyst,
                Catalyst
            )
        }

        //Diesel all tests
        fun allTestsForDiesel(): List<EmissionsStatusRequestObject> {
            // Lists nine objects: the same three byte-1 objects, then the six diesel objects at
            // bits 7, 6, 5, 3, 1 and 0. Bits 4 and 2 of bytes 2 and 3 have no object in this list.
            return listOf(
                Components,
                FuelSystem,
                Misfire,
                //Diesel tests
                EGRAndVTT,
                PmFilterMonitoring,
                ExhaustGasSensor,
                BoostPressure,
                NoxMonitor,
                NMHCCatalyst
            )
        }
    }

    /**
     * Maps by object identity, not by bit position, so EGR and EGRAndVTT give different response
     * types even though their indices match. Some target names differ from the request names; for
     * example, OxygenSensorHeater becomes OxygenHeatSensor, EvaporativeSystem becomes EvapSystem
     * and PmFilterMonitoring becomes PmFilterMon. Adding a request object without a branch here
     * fails to compile because the when must be exhaustive.
     */
    fun toResponse(testResult: EmissionsStatusResponseObject.TestResult): EmissionsStatusResponseObject {
        // Each branch compares this with a singleton by equality; since every subtype is an object
        // with one instance, each case matches only its own object.
        return when (this) {
            Components -> {
                EmissionsStatusResponseObject.Components(testResult = testResult)
            }
            FuelSystem -> EmissionsStatusResponseObject.FuelSystem(testResult = testResult)
            Misfire -> EmissionsStatusResponseObject.Misfire(testResult = testResult)
            EGR -> EmissionsStatusResponseObject.EGR(testResult = testResult)
            OxygenSensorHeater -> EmissionsStatusResponseObject.OxygenHeatSensor(testResult = testResult)
            OxygenSensor -> EmissionsStatusResponseObject.OxygenSensor(testResult = testResult)
            ACRefrigerant -> EmissionsStatusResponseObject.ACRefrigerant(testResult = testResult)
            SecondaryAirSystem -> EmissionsStatusResponseObject.SecondaryAirSystem(testResult = testResult)
            EvaporativeSystem -> EmissionsStatusResponseObject.EvapSystem(testResult = testResult)
            HeatedCatalyst -> EmissionsStatusResponseObject.HeatedCatalyst(testResult = testResult)
            Catalyst -> EmissionsStatusResponseObject.Catalyst(testResult = testResult)
            EGRAndVTT -> EmissionsStatusResponseObject.EGRAndVTT(testResult = testResult)
            PmFilterMonitoring -> EmissionsStatusResponseObject.PmFilterMon(testResult = testResult)
            ExhaustGasSensor -> EmissionsStatusResponseObject.ExhaustGasSensor(testResult = testResult)
            BoostPressure -> EmissionsStatusResponseObject.BoostPressure(testResult = testResult)
            NoxMonitor -> EmissionsStatusResponseObject.NoxMonitor(testResult = testResult)
            NMHCCatalyst -> EmissionsStatusResponseObject.NMHCCatalyst(testResult = testResult)
        }
    }
}
