/*
 * Shows either a loading message or one, two or four live-data gauges for the vehicle whose vin
 * comes from the injected LiveDataInput. Each time setShowingGauges runs, it reads the config
 * store's current config for that vin afresh. That config decides which of the four
 * GaugeContainerViews are visible and which streamed response each one is bound to. setLoading and
 * setShowingGauges swap between the loading layout and the gauge layout, so whichever was called
 * last decides what is on screen.
 */
package com.jalrirel.android.livegauges.ui.livedata

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.livegauges.ui.livedata.gaugesconfig.GaugesConfig
import com.jalrirel.android.livegauges.ui.livedata.gaugesconfig.GaugesConfigStore
import com.jalrirel.android.livegauges.ui.livedata.gaugeview.GaugeContainerView
import com.jalrirel.android.livegauges.ui.livedata.scanning.LiveDataScanProcess
import com.jalrirel.two.R

import org.kodein.di.instance

class LiveDataFragment : BaseFragment() {

  companion object {
    fun newInstance() = LiveDataFragment()
  }

  /**
   * Resolved lazily from the dependency provider on first use.
   */
  private val input by dependencyProvider.instance<LiveDataInput>()
  private val configStore by dependencyProvider.instance<GaugesConfigStore>()

  override val layoutId: Int = R.layout.fragment_live_data

  private val topLeft get() = requireView().findViewById<GaugeContainerView>(R.id.gauge_top_left)!!
  private val topRight get() = requireView().findViewById<GaugeContainerView>(R.id.gauge_top_right)!!
  private val bottomLeft get() = requireView().findViewById<GaugeContainerView>(R.id.gauge_bottom_left)!!
  private val bottomRight get() = requireView().findViewById<GaugeContainerView>(R.id.gauge_bottom_right)!!
  private val loadingLayout get() = requireView().findViewById<LinearLayout>(R.id.live_data_loading_layout)!!
  private val loadingText get() = requireView().findViewById<TextView>(R.id.live_data_loading_text)!!
  private val constraintLayout get() = requireView().findViewById<ConstraintLayout>(R.id.live_data_gauge_layout)!!

  /**
   * A getter, so each read asks the store again and may return a different config if the store's
   * config has changed.
   */
  private val currentConfig get() = configStore.getCurrentConfig(input.vin)

  private fun showGaugeLayout() {
    loadingLayout.visibility = View.GONE
    constraintLayout.visibility = View.VISIBLE
  }

  /**
   * Each layout helper hides all four first, so moving from four gauges to fewer leaves no stale
   * gauges visible.
   */
  private fun setAllGaugesGone() {
    topLeft.visibility = View.GONE
    topRight.visibility = View.GONE
    bottomLeft.visibility = View.GONE
    bottomRight.visibility = View.GONE
  }

  private fun setOneGauge() {
    setAllGaugesGone()
    topLeft.visibility = View.VISIBLE
  }

  private fun setTwoGauges() {
    setAllGaugesGone()
    topLeft.visibility = View.VISIBLE
    topRight.visibility = View.VISIBLE
  }

  private fun setFourGauges() {
    setAllGaugesGone()
    topLeft.visibility = View.VISIBLE
    topRight.visibility = View.VISIBLE
    bottomLeft.visibility = View.VISIBLE
    bottomRight.visibility = View.VISIBLE
  }

  fun setLoading(stringId: Int) {
    loadingText.text = resources.getString(stringId)
    loadingLayout.visibility = View.VISIBLE
    constraintLayout.visibility = View.GONE
  }

  fun setShowingGauges(data: LiveDataScanProcess.StreamResult.WithData) {
    showGaugeLayout()
    // Copied to a local so the when can smart-cast it and all branches work on one snapshot; a
    // custom getter cannot be smart-cast.
    val currentConfig = currentConfig

    // A config that is none of these three leaves the gauge layout shown, with visibilities and
    // bindings unchanged.
    when (currentConfig) {
      is GaugesConfig.One -> {
        setOneGauge()
        bindToView(
          gauge = currentConfig.gauge,
          view = topLeft,
          response = data.one
        )
      }
      is GaugesConfig.Two -> {
        setTwoGauges()
        // Slots map by order: left takes data.one and right takes data.two; Four uses one to four
        // for top-left, top-right, bottom-left and bottom-right.
        bindToView(
          gauge = currentConfig.left,
          view = topLeft,
          response = data.one
        )
        bindToView(
          gauge = currentConfig.right,
          view = topRight,
          response = data.two
        )
      }
      is GaugesConfig.Four -> {
        setFourGauges()
        bindToView(
          gauge = currentConfig.topLeft,
          view = topLeft,
          response = data.one
        )
        bindToView(
          gauge = currentConfig.topRight,
          view = topRight,
          response = data.two
        )
        bindToView(
          gauge = currentConfig.bottomLeft,
          view = bottomLeft,
          response = data.three
        )
        bindToView(
          gauge = currentConfig.bottomRight,
          view = bottomRight,
          response = data.four
        )
      }
    }
  }

  private fun bindToView(
    gauge: GaugesConfig.Gauge,
    view: GaugeContainerView,
    response: LiveDataScanProcess.StreamResult.WithData.StreamedResponse?
  ) {
    // A null response leaves the view with whatever was last bound to it; a parse failure passes
    // the raw frames instead of data.
    when (response) {
      is LiveDataScanProcess.StreamResult.WithData.StreamedResponse.Successful -> {
        view.bindSuccess(gauge, response.data)
      }
      is LiveDataScanProcess.StreamResult.WithData.StreamedResponse.CouldNotParse -> {
        view.bindFailure(gauge, response.frames)
      }
      null -> { } // Do nothing
    }
  }

  override fun onStart() {
    super.onStart()
    // All four responses are null, so this only chooses the layout for the current config and
    // shows it, binding nothing.
    setShowingGauges(LiveDataScanProcess.StreamResult.WithData(null, null, null, null))
  }

}
