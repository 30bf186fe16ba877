/*
 * Declares two nested enumerations of reply cases, one for VIN replies and one for mileage
 * replies, grouped under Config.
 */
package com.jalrirel.android.mocksensor

class MockELMDataInterface {
    class Config {
        enum class VINResponse {
            NONE,
            ERROR,
            INVALID,
            ALL_FFS,
            ALL_ZEROES,
            VALID,
        }

        enum class MileageResponse {
            NONE,
            ERROR,
            INVALID,
            MIL,
            CLEAR,
            BOTH,
        }
    }
}
