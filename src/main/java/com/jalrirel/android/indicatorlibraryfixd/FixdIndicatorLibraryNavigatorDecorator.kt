/*
 * Chooses how an indicator item is shown. Items listed in a fixed map get a command that opens the
 * mapped web page through BrowserLauncher, and any other item is passed to the delegate navigator.
 * getCommand only builds the command, and nothing is launched until the caller runs execute with a
 * context.
 */
package com.jalrirel.android.indicatorlibraryfixd

import android.content.Context
import android.net.Uri
import com.jalrirel.android.indicatorlibrary.IndicatorLibraryNavigator
import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryItem
import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryItem.*
import com.jalrirel.android.utils.BrowserLauncher

class FixdIndicatorLibraryNavigatorDecorator(
    private val defaultDelegate: IndicatorLibraryNavigator,
    private val browserLauncher: BrowserLauncher
) : IndicatorLibraryNavigator {

    // Items with a blog article; all others fall back to the default navigator.
    private fun getAvailableBlogPostMap(): Map<IndicatorLibraryItem, Uri> = mapOf(
        AIRBAG to Uri.parse("https://www.carblog.example/blog/airbag-light"),
        ABS to Uri.parse("https://www.carblog.example/blog/abs-light"),
        BATTERY_CHARGING to Uri.parse("https://www.carblog.example/blog/battery-light"),
        BRAKE_FLUID_LOW to Uri.parse("https://www.carblog.example/blog/brake-light"),
        BRAKE_SYSTEM to Uri.parse("https://www.carblog.example/blog/brake-light"),
        BRAKE_PAD to Uri.parse("https://www.carblog.example/blog/brake-light"),
        CHECK_ENGINE_LIGHT to Uri.parse("https://www.carblog.example/blog/check-engine-light"),
        ENGINE_COOLANT to Uri.parse("https://www.carblog.example/blog/check-engine-light"),
        OIL_PRESSURE to Uri.parse("https://www.carblog.example/blog/low-oil-pressure-light"),
        PARKING_BRAKE_ENGAGED to Uri.parse("https://www.carblog.example/blog/brake-light"),
        TPMS to Uri.parse("https://www.carblog.example/blog/tire-pressure-light"),
        TRACTION_CONTROL to Uri.parse("https://www.carblog.example/blog/traction-control-light"),
        WIPER_FLUID to Uri.parse("https://www.carblog.example/blog/low-washer-fluid-light")
    )

    /**
     * Captures the injected launcher, so the returned command can open the page later without the
     * decorator.
     */
    private fun Uri.toCommand(): NavigateCommand = VisitUriCommand(this, browserLauncher)

    /**
     * A map miss yields null, which the elvis sends to the delegate. For example, ABS maps to a
     * page and gets a VisitUriCommand, while an item absent from the map gets the delegate's
     * dialog command. The map is rebuilt on every call, and several brake items share one page.
     */
    override fun getCommand(item: IndicatorLibraryItem): NavigateCommand =
        getAvailableBlogPostMap()[item]?.toCommand() ?: defaultDelegate.getCommand(item)

    class VisitUriCommand(
        private val uri: Uri,
        private val browserLauncher: BrowserLauncher
    ) : NavigateCommand {

        override fun execute(context: Context) {
            browserLauncher.launch(context, uri)
        }
    }
}
