/*
 * Shows a spinner for picking which API base URL the debug configuration targets, and reports the
 * current pick back as a configuration value. A private DIAware object looks up
 * DebugConfigurationStore in the Kodein container nearest this view's context, and every read of
 * config asks the store again. Each time the view is attached to a window, refresh rebuilds the
 * spinner and selects the stored choice. selectedApiUrlType then maps whatever row the user leaves
 * selected back to the configuration type.
 */
package com.jalrirel.android.debugconfiguration.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import com.jalrirel.android.debugconfiguration.DebugActivity
import com.jalrirel.android.debugconfiguration.DebugConfiguration
import com.jalrirel.two.databinding.ViewApiUrlBinding
import org.kodein.di.AnyDIContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.android.closestDI
import org.kodein.di.instance

internal class ApiUrlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewApiUrlBinding.inflate(LayoutInflater.from(context), this, true)

    // Resolves dependencies from the DI container closest to this view's context
    private val diAware: DIAware = object : DIAware {
        // The container is found through the view's own context, so this view only works when a
        // Kodein DI is reachable from that context.
        override val di: DI by closestDI(this@ApiUrlView.context)
        override val diContext: DIContext<*>
            get() = AnyDIContext
        override val diTrigger: DITrigger?
            get() = null
    }

    /**
     * Kodein resolves this delegate on first access, not at construction.
     */
    private val configStore by diAware.instance<DebugConfigurationStore>()
    private val config: DebugConfiguration
        get() = configStore.debugConfig

    val selectedApiUrlType: DebugConfiguration.ApiUrlType
        get() {
            // The cast needs refresh to have filled the spinner first. Before that, selectedItem
            // has no enum value to cast.
            return when (binding.baseUrlSpinner.selectedItem as ApiUrlTypeKeys) {
                ApiUrlTypeKeys.PROD -> DebugConfiguration.ApiUrlType.Prod
                ApiUrlTypeKeys.DEV -> DebugConfiguration.ApiUrlType.Dev
            }
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refresh()
    }

    fun refresh() {
        with (binding.baseUrlSpinner) {
            // The cast means this view must be hosted in a DebugActivity. The adapter lists the
            // keys in declaration order, so each row's position equals its ordinal.
            adapter = ArrayAdapter<ApiUrlTypeKeys>(
                this@ApiUrlView.context as DebugActivity,
                android.R.layout.simple_spinner_dropdown_item,
                ApiUrlTypeKeys.values()
            )
            // Stored Dev maps to DEV, whose ordinal 1 selects the second row.
            setSelection(
                when (config.apiUrlType) {
                    DebugConfiguration.ApiUrlType.Prod -> ApiUrlTypeKeys.PROD
                    DebugConfiguration.ApiUrlType.Dev -> ApiUrlTypeKeys.DEV
                }.ordinal
            )
        }
    }

    /**
     * Reordering these entries changes which spinner row each key occupies.
     */
    internal enum class ApiUrlTypeKeys {
        PROD,
        DEV,
    }
}
