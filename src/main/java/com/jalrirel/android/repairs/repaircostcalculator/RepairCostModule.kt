/*
 * Registers with Kodein a binding that builds the repair-cost view model from five services
 * resolved out of the same container.
 */
package com.jalrirel.android.repairs.repaircostcalculator

import com.jalrirel.android.ralretor.viewModel
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.repairs.RepairEstimateRepo
import com.jalrirel.android.repairs.repaircostcalculator.internal.RepairCostViewModel
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.zipcode.ZipCodeUtil
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

internal val RepairCostModule = DI.Module("RepairCostModule") {
    bind<RepairCostViewModel>() with viewModel {
        // Each service is looked up through directDI when this factory block runs, so all five
        // types must already be bound in the container or Kodein throws at resolution time.
        val repairEstimateRepo = directDI.instance<RepairEstimateRepo>()
        val selectedVehicleStore = directDI.instance<SelectedVehicleStore>()
        val vehicleRepository = directDI.instance<VehicleRepository>()
        val zipCodeUtil = directDI.instance<ZipCodeUtil>()
        val persistenceService = directDI.instance<PersistenceService>()
        // Arguments are positional and follow Impl's parameter order, not the lookup order above:
        // the vehicle repository comes before the selected-vehicle store.
        RepairCostViewModel.Impl(
            repairEstimateRepo,
            vehicleRepository,
            selectedVehicleStore,
            zipCodeUtil,
            persistenceService
        )
    }
}
