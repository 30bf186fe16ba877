/*
 * Shows the no-connection layout and, on each tap of its button, asks the hosting MainActivity to
 * resolve the selected vehicle with the injected VehicleRepository. The work runs in a coroutine
 * tied to the fragment's view, so closing the view cancels it.
 */
package com.jalrirel.android.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.two.R
import kotlinx.coroutines.launch
import org.kodein.di.instance

class NotConnectedFragment : Fragment() {
  private val diAware = bindDiAware()

  private val vehicleRepo by diAware.instance<VehicleRepository>()

  /**
   * The getter calls requireView on every read, so it throws if read before onCreateView or after
   * the view is destroyed; onStart reads it only once the view exists.
   */
  private val addVehicleButton: Button
    get() = requireView().findViewById(R.id.not_connected_add_vehicle_button)

  suspend fun resolveVehicle() {
    (activity as? MainActivity)?.resolveSelectedVehicleFromMain(vehicleRepo) ?: return
  }

  override fun onStart() {
    super.onStart()
    // onStart can run many times, but setting a listener replaces the previous one, so taps never
    // trigger duplicate launches.
    addVehicleButton.setOnClickListener {
      viewLifecycleOwner.lifecycleScope.launch {
        resolveVehicle()
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_no_connection, container, false)
  }
}
