/*
 * Asks the user how to add a vehicle and runs the handler for the chosen method. Only the manual
 * VIN route can return a Vehicle, delegated to CreateVehicleFromVinEntryUI. The sensor routes
 * switch the main pager to the condition page, some also request a pull, and they return null. A
 * null selection also yields null.
 */
package com.jalrirel.android.preferredvehicle.internal

import com.jalrirel.android.addsensor.AddSensorResult
import com.jalrirel.android.addsensor.AddSensorUtil
import com.jalrirel.android.addsensor.SensorAddFlow
import com.jalrirel.android.createvehiclemethodselect.SelectCreateVehicleMethodUI
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.interfaces.HandlesPullRequests
import com.jalrirel.android.mainactivity.interfaces.ManagesPager
import com.jalrirel.android.vehicle.Vehicle

interface CreateVehicleWithOptionsDialogUI {

    suspend fun show(mai: MainActivityInterface): Vehicle?

    class Impl(
        private val selectCreateVehicleMethod: SelectCreateVehicleMethodUI,
        private val createVehicleFromVinEntry: CreateVehicleFromVinEntryUI,
        private val addSensorUtil: AddSensorUtil,
    ) : CreateVehicleWithOptionsDialogUI {

        // This is a getter, so each access builds a new request for the add-vehicle flow with a
        // null second argument.
        private val sensorAddRequest get() = AddSensorUtil.Request(SensorAddFlow.ADD_VEHICLE, null)

        private fun MainActivityInterface.goToScanPage() {
            scrollToPage(ManagesPager.MainPage.CONDITION)
        }

        // Starts the sensor add flow and waits for it. Only a SensorAdded result switches to the
        // scan page and requests a first pull for that sensor's id. Every outcome returns null.
        private suspend fun MainActivityInterface.handleNewSensorSelected(): Vehicle? {
            return addSensorUtil.start(sensorAddRequest).let { result ->
                if (result is AddSensorResult.SensorAdded) {
                    goToScanPage()
                    requestPull(
                        HandlesPullRequests.MainPullRequest.WithKnownSensor.FirstPullForSensor(result.sensorId)
                    )
                }
                null
            }
        }

        private suspend fun MainActivityInterface.handleManuallyAddFromVinSelected(): Vehicle? {
            return createVehicleFromVinEntry.show(activity)
        }

        // Unlike the don't-scan route, this one also requests a pull from any sensor.
        private fun MainActivityInterface.handleExistingSensorTryScanSelected(): Vehicle? {
            goToScanPage()
            requestPull(HandlesPullRequests.MainPullRequest.AnySensor)
            return null
        }

        private fun MainActivityInterface.handleExistingSensorDontScanSelected(): Vehicle? {
            goToScanPage()
            return null
        }

        // The when covers every enum constant plus null, so adding a method constant requires a
        // new branch here.
        override suspend fun show(mai: MainActivityInterface): Vehicle? {
            return selectCreateVehicleMethod.selectMethod(mai.activity).let { method ->
                when (method) {
                    SelectCreateVehicleMethodUI.VehicleCreateMethod.NEW_SENSOR -> mai.handleNewSensorSelected()
                    SelectCreateVehicleMethodUI.VehicleCreateMethod.MANUALLY_FROM_VIN -> mai.handleManuallyAddFromVinSelected()
                    SelectCreateVehicleMethodUI.VehicleCreateMethod.EXISTING_SENSOR_TRY_SCAN -> mai.handleExistingSensorTryScanSelected()
                    SelectCreateVehicleMethodUI.VehicleCreateMethod.EXISTING_SENSOR_DONT_TRY_SCAN -> {
                        mai.handleExistingSensorDontScanSelected()
                    }
                    null -> null
                }
            }
        }
    }

}
