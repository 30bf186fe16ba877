/*
 * View-model contract for VIN entry: callers push a submitted VIN or updated VinDetails in, and
 * observe State plus one-off Events.
 */
package com.jalrirel.android.createvehiclefromvinentry.viewmodels

import com.jalrirel.android.framework.viewmodel.Eventful
import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.android.vehicleapi.models.VinDetails

interface CreateVehicleFromVinEntryViewModel : Stateful<CreateVehicleFromVinEntryViewModel.State>, Eventful<CreateVehicleFromVinEntryViewModel.Event> {



    fun vinSubmitted(vin: String)

    fun updatedVinDetailsReceived(vinDetails: VinDetails)


    sealed class State  {
        object Loading : State()
        // The suggestion may be null.
        data class EnteringVin(val vinSuggestion: String?) : State()
    }

    sealed class Event {
        /**
         * Two cases distinguish a failure while fetching VIN details from a failure while creating
         * the vehicle.
         */
        sealed class NetworkError : Event() {
            object VinDetails : NetworkError()
            object Vehicle : NetworkError()
        }

        data class VinDetailsNeedUpdate(
            val vinDetails: VinDetails
        ): Event()

        data class VehicleSuccessfullyCreated(val vehicle: Vehicle) : Event()
    }
}
