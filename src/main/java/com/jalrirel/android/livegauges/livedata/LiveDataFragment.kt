/*
 * Shows either a loading message or a grid of up to four gauge views, with the number of views set
 * by the gauge configuration stored for the vehicle's vin. setShowingGauges reads that
 * configuration anew on each call and makes one, two or four slots visible. It then binds the
 * responses data.one to data.four to the slots in a fixed order. Every view property looks its
 * view up through requireView on each access, so these methods need a created view. onStart passes
 * all-null data so that only the layout is applied.
 */
package com.jalrirel.android.livegauges.livedata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.two.R

import org.kodein.di.instance

class LiveDataFragment : Fragment() {
    companion object {
        fun newInstance(): LiveDataFragment = LiveDataFragment()
    }

    /**
     * The two dependencies below are resolved lazily through this binding on first access.
     */
    private val diAware = bindDiAware()

    private val input: LiveDataInput by diAware.instance()
    private val configStore: GaugesConfigStore by diAware.instance()

    private fun bindToView(
        gauge: GaugesConfig.Gauge,
        view: GaugeContainerView,
        response: LiveDataScanProcess.StreamResult.WithData.StreamedResponse?
    ) {
        // A null response leaves the view's previous content in place instead of clearing it.
        if (response == null) return
        when (response) {
            is LiveDataScanProcess.StreamResult.WithData.StreamedResponse.Successful -> {
                // Successful responses show their parsed data, while CouldNotParse responses pass
                // their raw frames to bindFailure.
                view.bindSuccess(gauge, response.data)
            }
            is LiveDataScanProcess.StreamResult.WithData.StreamedResponse.CouldNotParse -> {
                view.bindFailure(gauge, response.frames)
            }
        }
    }

    private fun setAllGaugesGone() {
        topLeft.visibility = View.GONE
        topRight.visibility = View.GONE
        bottomLeft.visibility = View.GONE
        bottomRight.visibility = View.GONE
    }

    private fun setFourGauges() {
        // Resetting all four slots first means that switching from Four to One or Two hides the
        // slots no longer used.
        setAllGaugesGone()
        topLeft.visibility = View.VISIBLE
        topRight.visibility = View.VISIBLE
        bottomLeft.visibility = View.VISIBLE
        bottomRight.visibility = View.VISIBLE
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

    private fun showGaugeLayout() {
        loadingLayout.visibility = View.GONE
        constraintLayout.visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        // Since every response is null, this call only shows the grid and sets slot visibility for
        // the current config, and bindToView binds nothing.
        setShowingGauges(LiveDataScanProcess.StreamResult.WithData(null, null, null, null))
    }

    fun setLoading(@StringRes messageId: Int) {
        loadingText.text = resources.getString(messageId)

        // This is the reverse of showGaugeLayout: the loading layout is shown and the gauge grid
        // is hidden.
        loadingLayout.isVisible = true
        constraintLayout.isVisible = false
    }

    fun setShowingGauges(data: LiveDataScanProcess.StreamResult.WithData) {
        showGaugeLayout()
        // Slots map in order. For example, with a Two config data.one goes to topLeft and data.two
        // to topRight, while data.three and data.four are ignored.
        when (val config = currentConfig) {
            is GaugesConfig.One -> {
                setOneGauge()
                bindToView(config.gauge, topLeft, data.one)
            }

            is GaugesConfig.Two -> {
                setTwoGauges()
                bindToView(config.left, topLeft, data.one)
                bindToView(config.right, topRight, data.two)
            }
            is GaugesConfig.Four -> {
                setFourGauges()
                bindToView(config.topLeft, topLeft, data.one)
                bindToView(config.topRight, topRight, data.two)
                bindToView(config.bottomLeft, bottomLeft, data.three)
                bindToView(config.bottomRight, bottomRight, data.four)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_live_data, container, false)
    }

    /**
     * Each access calls requireView, which throws IllegalStateException before onCreateView
     * returns a view or after that view is destroyed.
     */
    private val bottomLeft get() = requireView().findViewById<GaugeContainerView>(R.id.bottom_left_data_view)

    private val bottomRight get() = requireView().findViewById<GaugeContainerView>(R.id.bottom_right_data_view)

    private val constraintLayout get() = requireView().findViewById<ConstraintLayout>(R.id.live_data_constraint_layout)

    /**
     * This is queried from the store with input.vin on every access, so a changed config takes
     * effect on the next setShowingGauges call.
     */
    private val currentConfig get() = configStore.getCurrentConfig(input.vin)

    private val loadingLayout get() = requireView().findViewById<LinearLayout>(R.id.loading_layout)

    private val loadingText get() = requireView().findViewById<TextView>(R.id.loading_text)

    private val topLeft get() = requireView().findViewById<GaugeContainerView>(R.id.top_left_data_view)

    private val topRight get() = requireView().findViewById<GaugeContainerView>(R.id.top_right_data_view)
}
