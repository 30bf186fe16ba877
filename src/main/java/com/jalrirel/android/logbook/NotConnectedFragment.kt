/*
 * Shows the no-connection layout and, on a button tap, asks the hosting activity to resolve the
 * selected vehicle using the injected vehicle repository. onCreateView inflates the view; onStart,
 * which runs later, wires the button.
 */
package com.jalrirel.android.logbook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.instance

class NotConnectedFragment : Fragment() {
    private val diAware: DIAware = bindDiAware()

    private val vehicleRepo by diAware.instance<VehicleRepository>()

    /**
     * Resolved through requireView on every access, so it throws before onCreateView or after the
     * view is destroyed.
     */
    private val addVehicleButton: Button
        get() = requireView().findViewById(R.id.not_connected_add_vehicle_button)

    /**
     * A host that is missing or not a MainActivityInterface makes this a no-op.
     */
    private suspend fun resolveVehicle() {
        (activity as? MainActivityInterface)?.resolveSelectedVehicleFromMain(vehicleRepo)
    }

    override fun onStart() {
        super.onStart()
        addVehicleButton.setOnClickListener {
            // Cancelled along with the view's lifecycle if still suspended.
            viewLifecycleOwner.lifecycleScope.launch {
                resolveVehicle()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_no_connection, container, false)
}
