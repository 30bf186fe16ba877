/*
 * Builds footer button bindings, giving each binding only the dependencies it needs from the five
 * injected here. Blog buttons get a title string and an article Uri chosen by BlogType.
 * Clear-codes buttons get a pull event id, and find-mechanic buttons get an EntryFlow.
 */
package com.jalrirel.android.commonfooter

import android.net.Uri
import androidx.annotation.StringRes
import com.jalrirel.android.clearcodes.ClearCodesHelper
import com.jalrirel.android.findmechanic.EntryFlow
import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.two.R

class FooterButtonFactory(
  private val selectedVehicleStore: SelectedVehicleStore,
  private val vehicleRepository: VehicleRepository,
  private val clearCodesHelper: ClearCodesHelper,
  private val hotlineLauncher: MechanicHotlineLauncher,
  private val browserLauncher: BrowserLauncher,
) {
  /**
   * Reads the title and Uri from the enum when called. For example, OIL pairs
   * R.string.learn_more_about_oil with its oil-change article Uri.
   */
  fun blog(blogType: BlogType) = BlogFooterButtonBinding(
    blogType.titleRes,
    blogType.uri,
    browserLauncher
  )

  /**
   * The pull event id is passed through unchanged, with no range check here.
   */
  fun clearCodes(pullEventId: Int) = ClearCodesBinding(
    clearCodesHelper = clearCodesHelper,
    pullEventId = pullEventId,
  )

  fun findMechanic(entryFlow: EntryFlow) =
    FindMechanicBinding(selectedVehicleStore, vehicleRepository, entryFlow)

  enum class BlogType {
    WIPERS, OIL, TIRES, BATTERY;

    @get:StringRes
    val titleRes: Int
      get() = when (this) {
        WIPERS -> R.string.learn_more_about_wipers
        OIL -> R.string.learn_more_about_oil
        TIRES -> R.string.learn_more_about_tires
        BATTERY -> R.string.learn_more_about_batteries
      }

    private val uriString
      get() = when (this) {
        WIPERS -> "https://www.carblog.example/blog/best-windshield-wipers"
        OIL -> "https://www.carblog.example/blog/how-to-change-your-cars-oil-a-complete-guide"
        TIRES -> "https://www.carblog.example/blog/best-car-tires"
        BATTERY -> "https://www.carblog.example/blog/how-to-replace-dead-car-battery"
      }

    // Parsed again on every read, so each caller gets a new Uri object.
    val uri: Uri get() = Uri.parse(uriString)
  }
}
