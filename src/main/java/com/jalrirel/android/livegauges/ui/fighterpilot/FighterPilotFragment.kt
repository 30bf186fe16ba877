/*
 * Passes gauge values from its host to the FighterPilotWebView in its layout. It also turns a
 * Location's speed into a fraction for the speed gauge and shows or hides a no-GPS notice
 * depending on whether the fix reports a speed.
 */
package com.jalrirel.android.livegauges.ui.fighterpilot

import android.location.Location
import android.view.View
import android.widget.TextView

import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.two.R

class FighterPilotFragment : BaseFragment() {

  companion object {

    fun newInstance() = FighterPilotFragment()
  }

  /**
   * Looked up on every access through requireView, so these throw IllegalStateException whenever
   * the fragment has no view.
   */
  private val noGpsText get() = requireView().findViewById<TextView>(R.id.no_gps_text)!!
  private val webView get() = requireView().findViewById<FighterPilotWebView>(R.id.fighter_pilot_web_view)!!

  override val layoutId: Int = R.layout.fragment_fighter_pilot

  fun setCompassProgress(progress: Float) {
    webView.setCompassProgress(progress)
  }

  fun setForwardAccelerationProgress(progress: Float) {
    webView.setForwardAccelProgress(progress)
  }

  fun setLateralAccelerationProgress(progress: Float) {
    webView.setLatAccelProgress(progress)
  }

  fun setSpeedProgress(progress: Float) {
    webView.setSpeedProgress(progress)
  }

  /**
   * Example: a speed of 40 becomes 40 × 2.25 / 180 = 0.5; nothing clamps the result, so speeds
   * above 80 give a value above 1.
   */
  fun setSpeedFromLocationData(location: Location) {
    noGpsText.visibility = if (location.hasSpeed()) View.GONE else View.VISIBLE
    // Max speed of 180 miles per hour is 100%
    webView.setSpeedProgress(location.speed * 2.25f / 180f)
  }
}
