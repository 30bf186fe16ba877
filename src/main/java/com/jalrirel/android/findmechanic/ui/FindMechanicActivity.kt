/*
 * Hosts the find-mechanic screens in a navigation layout, and start packs the vehicle id and entry
 * flow into the intent extras.
 */
package com.jalrirel.android.findmechanic.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import com.jalrirel.android.findmechanic.FindMechanicEngagement
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.two.R

class FindMechanicActivity: BaseActivity() {
  companion object {
    fun start(context: Context, vehicleId: Int, flow: FindMechanicEngagement.EntryFlow) {
      val intent = Intent(context, FindMechanicActivity::class.java)
      // Extras are stored under these literal keys, so any screen reading the vehicle id or the
      // flow must use the same strings.
      ArgumentsBuilder().apply {
        put("VEHICLE_ID_KEY", vehicleId)
        put("FLOW_KEY", flow)
      }.build().addToIntent(intent)

      context.startActivity(intent)
    }
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)

    setContentView(R.layout.activity_find_mechanic)
  }

  /**
   * Steps back within the nav graph, and when navigateUp returns false it finishes the activity
   * while still reporting the up press as handled.
   */
  override fun onSupportNavigateUp() = findNavController(R.id.find_mechanic_nav_host_fragment).navigateUp() || run {
    finish()
    true
  }
}
