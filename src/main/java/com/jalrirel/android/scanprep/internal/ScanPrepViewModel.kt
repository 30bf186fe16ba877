/*
 * Keeps the scan-preparation flow's state as two LiveData streams, the page to show and the final
 * response, each backed by a private MutableLiveData. User actions either advance the page or
 * publish a response, and the response carries the outcome of the flow. An A/B test flag decides
 * whether readiness to scan leads to a sensor-in-range page or straight to a response. Values are
 * set with LiveData's setValue, so callers must be on the main thread.
 */
package com.jalrirel.android.scanprep.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.abtest.CurrentAbTests
import com.jalrirel.android.abtest.isTrue
import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.scanprep.ScanPrepResponse
import com.jalrirel.android.scanprep.internal.ScanPrepViewModel.PageState.FIND_PORT
import com.jalrirel.android.scanprep.internal.ScanPrepViewModel.PageState.RESOLVE_SENSOR_IN_RANGE
import com.jalrirel.android.scanprep.internal.ScanPrepViewModel.PageState.WHAT_YOU_NEED

internal interface ScanPrepViewModel {

    val scanPrepResponseLD: LiveData<ScanPrepResponse>
    val pageStateLD: LiveData<PageState>

    fun sensorInRangeFound(sensor: ApiSensor)
    fun completedWhatYouNeedFragment()
    fun userIsReadyToScan()
    fun userHasNoSensor()

    enum class PageState {
        WHAT_YOU_NEED,
        FIND_PORT,
        RESOLVE_SENSOR_IN_RANGE
    }

    class Impl(
        private val abTester: AppAbTester
    ) : ScanPrepViewModel, ViewModel() {

        /**
         * Starts at WHAT_YOU_NEED so observers get a page at once; the response LiveData has no
         * initial value, so its observers get nothing until setResponse runs.
         */
        private val mutablePageStateLD = MutableLiveData(WHAT_YOU_NEED)
        private val mutableScanPrepResponseLD = MutableLiveData<ScanPrepResponse>()

        /**
         * Upcast to LiveData, so outside code can observe but not write.
         */
        override val pageStateLD: LiveData<PageState> = mutablePageStateLD
        override val scanPrepResponseLD: LiveData<ScanPrepResponse> = mutableScanPrepResponseLD

        override fun completedWhatYouNeedFragment() {
            setPageState(FIND_PORT)
        }

        override fun userIsReadyToScan() {
            // With the flag true the page moves to RESOLVE_SENSOR_IN_RANGE; with it false that
            // page is skipped and the flow ends with FindSensorAndScan.
            if (abTester.shouldShowFindSensorInterface()) {
                setPageState(RESOLVE_SENSOR_IN_RANGE)
            } else {
                setResponse(ScanPrepResponse.FindSensorAndScan)
            }
        }

        override fun userHasNoSensor() {
            setResponse(ScanPrepResponse.UserHasNoSensor)
        }

        override fun sensorInRangeFound(sensor: ApiSensor) {
            setResponse(ScanPrepResponse.ScanWithSensor(sensor))
        }

        private fun setPageState(pageState: PageState) {
            mutablePageStateLD.value = pageState
        }

        private fun setResponse(response: ScanPrepResponse) {
            // Each call replaces the previous response, since LiveData keeps only the latest
            // value.
            mutableScanPrepResponseLD.value = response
        }

        /**
         * Reads the addSensorDuringOnBoarding test by its key; this is the only place the flag is
         * checked.
         */
        private fun AppAbTester.shouldShowFindSensorInterface() =
            isTrue(CurrentAbTests.addSensorDuringOnBoarding.key)
    }
}
