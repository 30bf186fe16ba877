package com.jalrirel.android.indicatorlibrary

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryItem
import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryNavigator
import com.jalrirel.android.utils.BrowserLauncher

/**
 * Wraps another navigator and overrides only the items listed in availableBlogPostMap.
 */
internal class FixdIndicatorLibraryNavigatorDecorator(private val defaultDelegate: IndicatorLibraryNavigator) : IndicatorLibraryNavigator {
  override fun getCommand(item: IndicatorLibraryItem): IndicatorLibraryNavigator.NavigateCommand {
    // Items with a blog post open it in the browser; every other item falls back to the default
    // navigator's command.
    return availableBlogPostMap[item]?.let { toCommand(it) } ?: defaultDelegate.getCommand(item)
  }

  fun toCommand(uri: Uri) = VisitUriCommand(uri)

  /** Opens the given [uri] in a browser. */
  class VisitUriCommand(val uri: Uri) : IndicatorLibraryNavigator.NavigateCommand {
    override fun execute(context: Context) {
      BrowserLauncher.launch(context, uri)
    }
  }

  /**
   * A getter, so each access builds a new map and parses every URI again. Several items share one
   * post, such as the four brake-related ones.
   */
  val availableBlogPostMap: Map<IndicatorLibraryItem, Uri>
    get() = mapOf(
      IndicatorLibraryItem.AIRBAG to "https://www.vehicle-help.example/blog/airbag-light".toUri(),
      IndicatorLibraryItem.ABS to "https://www.vehicle-help.example/blog/abs-light".toUri(),
      IndicatorLibraryItem.BATTERY_CHARGING to "https://www.vehicle-help.example/blog/battery-light".toUri(),
      IndicatorLibraryItem.BRAKE_FLUID_LOW to "https://www.vehicle-help.example/blog/brake-light".toUri(),
      IndicatorLibraryItem.BRAKE_SYSTEM to "https://www.vehicle-help.example/blog/brake-light".toUri(),
      IndicatorLibraryItem.BRAKE_PAD to "https://www.vehicle-help.example/blog/brake-light".toUri(),
      IndicatorLibraryItem.CHECK_ENGINE_LIGHT to "https://www.vehicle-help.example/blog/check-engine-light".toUri(),
      IndicatorLibraryItem.ENGINE_COOLANT to "https://www.vehicle-help.example/blog/check-engine-light".toUri(),
      IndicatorLibraryItem.OIL_PRESSURE to "https://www.vehicle-help.example/blog/low-oil-pressure-light".toUri(),
      IndicatorLibraryItem.PARKING_BRAKE_ENGAGED to "https://www.vehicle-help.example/blog/brake-light".toUri(),
      IndicatorLibraryItem.TPMS to "https://www.vehicle-help.example/blog/tire-pressure-light".toUri(),
      IndicatorLibraryItem.TRACTION_CONTROL to "https://www.vehicle-help.example/blog/traction-control-light".toUri(),
      IndicatorLibraryItem.WIPER_FLUID to "https://www.vehicle-help.example/blog/low-washer-fluid-light".toUri()
    )
}
