/*
 * A FrameLayout that shows one of three child views, for loading, network error or the sensor
 * list, inflated from a view binding. Each show method first hides all three and then reveals one.
 * The sensor-selection callback is stored in a field and read only when a selection happens, so it
 * can be set before or after showSensors. The text setters change content without touching
 * visibility.
 */
package com.jalrirel.android.resolvesensorui.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.resolvesensorui.databinding.ViewSelectingSensorParentBinding
import com.jalrirel.android.sensor.SearchResult

internal class SelectingSensorParentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated layout becomes this view's child as the binding is
     * created.
     */
    private val binding: ViewSelectingSensorParentBinding =
        ViewSelectingSensorParentBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    private var sensorSelectedCallback: ((SearchResult, ApiSensor?) -> Unit)? = null

    /**
     * Every show method calls this first, so at most one of the three views is visible at a time.
     */
    private fun setAllTopLevelViewsGone() {
        binding.run {
            loadingView.visibility = View.GONE
            networkErrorView.visibility = View.GONE
            selectingSensorView.visibility = View.GONE
        }
    }

    /**
     * onCtaClicked is run from the error view's retry handler.
     */
    fun showErrorUI(onCtaClicked: () -> Unit) {
        setAllTopLevelViewsGone()
        binding.networkErrorView.run {
            visibility = View.VISIBLE
            onRetryClicked { onCtaClicked() }
        }
    }

    fun showLoadingUI() {
        setAllTopLevelViewsGone()
        binding.loadingView.visibility = View.VISIBLE
    }

    fun showSensors(apiSensors: List<ApiSensor>, bluetoothSearchResults: List<SearchResult>) {
        setAllTopLevelViewsGone()
        binding.selectingSensorView.run {
            visibility = View.VISIBLE
            bindSensorResults(apiSensors, bluetoothSearchResults)
            // The lambda reads sensorSelectedCallback when a selection occurs, so a callback set
            // later through onSensorSelected still receives it; while none is set, selections are
            // ignored.
            onSensorSelected { searchResultFoo, sensor -> sensorSelectedCallback?.invoke(searchResultFoo, sensor) }
        }
    }

    fun onHelpButtonClicked(block: (Context) -> Unit) {
        binding.selectingSensorView.onAskedForHelpClicked(block)
    }

    /**
     * A later call replaces the earlier callback, because only one is held.
     */
    fun onSensorSelected(block: (SearchResult, ApiSensor?) -> Unit) {
        sensorSelectedCallback = block
    }

    /**
     * These setters change only text, so calling setLoadingMessage before showLoadingUI prepares
     * the message that then appears.
     */
    fun setLoadingMessage(message: String) {
        binding.loadingView.setMessage(message)
    }

    fun showErrorCta(ctaText: String) {
        binding.networkErrorView.setCtaText(ctaText)
    }

    fun showErrorMessage(message: String) {
        binding.networkErrorView.setMessageText(message)
    }
}
