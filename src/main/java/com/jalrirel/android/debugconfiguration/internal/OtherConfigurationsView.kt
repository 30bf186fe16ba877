/*
 * Shows three debug options, subscription state, recalls state and a force-OBD-unsupported switch,
 * and exposes what the user currently has set in them. It follows the same pattern as the API URL
 * view. A private DIAware object resolves DebugConfigurationStore from the nearest Kodein
 * container. Each access of config reloads from the store. Attaching to a window runs refresh,
 * which rebuilds both spinners and sets the switch from stored values. The three public getters
 * read the widgets directly, so they return the user's edits rather than what is stored.
 */
package com.jalrirel.android.debugconfiguration.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import com.jalrirel.android.debugconfiguration.DebugActivity
import com.jalrirel.android.debugconfiguration.DebugConfiguration
import com.jalrirel.two.databinding.ViewOtherConfigurationsBinding
import org.kodein.di.AnyDIContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.android.closestDI
import org.kodein.di.instance

internal class OtherConfigurationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewOtherConfigurationsBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    // Resolves dependencies from the DI container closest to this view's context
    private val diAware: DIAware = object : DIAware {
        // Any Kodein DI reachable from the view's context is required, or resolution fails.
        override val di: DI by closestDI(this@OtherConfigurationsView.context)
        override val diContext: DIContext<*>
            get() = AnyDIContext
        override val diTrigger: DITrigger?
            get() = null
    }

    /**
     * This delegate is resolved lazily on first use.
     */
    private val configStore by diAware.instance<DebugConfigurationStore>()
    private val config: DebugConfiguration
        get() = configStore.debugConfig


    /**
     * The adapter holds the enum values themselves, so the selected item casts straight to the
     * type without a mapping. That needs refresh to have run first.
     */
    val subscriptionsConfig: DebugConfiguration.SubscriptionState
        get() = binding.subscriptionStateSpinner.selectedItem as DebugConfiguration.SubscriptionState

    val forceObdNotSupported: Boolean
        get() = binding.forceObdNotSupportedSwitch.isChecked

    val recallsState: DebugConfiguration.RecallsState
        get() = binding.recallsStateSpinner.selectedItem as DebugConfiguration.RecallsState


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refresh()
    }

    fun refresh() {
        with(binding.subscriptionStateSpinner) {
            // The cast requires the hosting context to be a DebugActivity.
            adapter = ArrayAdapter<DebugConfiguration.SubscriptionState>(
                this@OtherConfigurationsView.context as DebugActivity,
                android.R.layout.simple_spinner_dropdown_item,
                DebugConfiguration.SubscriptionState.values()
            )
            // The position equals the ordinal because the adapter lists values() in declaration
            // order. For example, the third declared state selects row 2.
            setSelection(config.subscriptionState.ordinal)
        }
        with(binding.forceObdNotSupportedSwitch) {
            // config is read again here, and once more below, so each control triggers its own
            // store read.
            isChecked = config.forceObdNotSupported
        }
        with(binding.recallsStateSpinner) {
            // Here the spinner's own context is used without a cast, so only the first spinner
            // depends on DebugActivity.
            adapter = ArrayAdapter<DebugConfiguration.RecallsState>(
                context, android.R.layout.simple_spinner_dropdown_item,
                DebugConfiguration.RecallsState.values()
            )
            // This uses the same ordinal-to-position rule, so RecallsState declaration order fixes
            // the row layout.
            setSelection(config.recallsState.ordinal)
        }
    }
}
