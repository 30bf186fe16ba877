/*
 * Composable helpers that read app services (mileage formatter, A/B tester, country store) from
 * the Kodein DI scope. The DI-backed helpers return a fixed value first whenever
 * LocalInspectionMode is true, so previews never resolve DI. attachComposeView is the one
 * non-composable helper: it builds a ComposeView and, for an Activity context, adds it hidden to
 * the content root.
 */
package com.jalrirel.android.componentlibrary

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.abtest.isTrue
import com.jalrirel.android.store.CountryStore
import com.jalrirel.android.store.isNorthAmerica
import com.jalrirel.android.store.isUnitedStates
import com.jalrirel.android.utils.MileageFormatter
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/** True while the composable is drawn in a preview (the layout inspector's mode), not in the app. */
val previewMode get() = LocalInspectionMode

/**
 * The view gets a fixed size of 2500 by 3235 pixels, whatever the screen size.
 */
fun attachComposeView(
    context: Context,
    content: @Composable () -> Unit,
): ComposeView {
    val composeView = ComposeView(context)

    composeView.layoutParams =
        ViewGroup.LayoutParams(
            2500,
            3235,
        )
    composeView.setContent { content() }

    // Only an Activity context gets the view attached; any other context returns a detached view
    // that the caller must add to a hierarchy itself. INVISIBLE keeps it in the window without
    // showing it.
    if (context is Activity) {
        val activity: Activity = context
        val rootView: ViewGroup =
            activity.window.decorView.requireViewById(android.R.id.content)
        composeView.visibility = View.INVISIBLE
        rootView.addView(composeView)
    }
    return composeView
}

@Composable
fun formatMileage(
    mileage: Number,
    unit: MileageFormatter.Unit = MileageFormatter.Unit.MILES,
    format: MileageFormatter.Format = MileageFormatter.Format.SHORT,
): String {
    // In previews, this returns a fixed string without looking up the formatter
    // through DI.
    if (LocalInspectionMode.current) return "100,000"
    // Kodein's by-instance delegate resolves the formatter when it is first read, on the next
    // line.
    val mileageFormatter: MileageFormatter by localDI().instance()
    // Any Number (Int, Long, Float) is widened to Double before formatting.
    return mileageFormatter.format(mileage.toDouble(), unit, format)
}

@Composable
fun getAiMechanicTitle(): String {
    return stringResource(R.string.ai_mechanic_variant_a)
}

/** The AI mechanic's title under the name that the screens read it by. */
val aiMechanicTitle: String
    @JvmName("aiMechanicTitle") @Composable get() = getAiMechanicTitle()

@Composable
fun useFullScreenScan(): Boolean {
    if (LocalInspectionMode.current) return true
    val abTester: AppAbTester by localDI().instance()
    // The flag is looked up by its string key; previews skip the tester and always get true.
    return abTester.isTrue("FULL_SCREEN_SCAN_KEY")
}

@Composable
fun isUS(): Boolean {
    if (LocalInspectionMode.current) return true
    val countryState: CountryStore by localDI().instance()
    return countryState.isUnitedStates
}

@Composable
fun isNorthAmerica(): Boolean {
    if (LocalInspectionMode.current) return true
    val countryState: CountryStore by localDI().instance()
    return countryState.isNorthAmerica
}

/**
 * Always true, with no A/B lookup and no preview check.
 */
@Composable
fun useAiMechanicVariantA() = true
