package com.jalrirel.android.debugconfiguration.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import bj.h5_2
import com.jalrirel.android.debugconfiguration.DebugConfiguration
import com.jalrirel.two.databinding.AbTestsViewBinding
import org.kodein.type.c_2
import org.kodein.type.n_2
import org.kodein.type.s_2
import org.kodein.type.w_2
import w8.a_2

class AbTestsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attaches the inflated layout to this view during construction, so the binding's views exist
     * before any getter reads them.
     */
    private val binding = AbTestsViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val diAware: h5_2 = AbTestsViewDiAware(this)

    // Resolved lazily from the DI container closest to this view.
    private val debugConfig: DebugConfiguration by a_2.c(
        diAware,
        c_2(
            w_2.e(object : s_2<DebugConfiguration>() {}.superType) as n_2<DebugConfiguration>,
            DebugConfiguration::class.java
        ),
        null
    ).a(this, AbTestsView::debugConfig)

    /**
     * Built anew on every read from the current selections; nothing is cached.
     */
    val selectedAbState: DebugConfiguration.AbState
        get() = DebugConfiguration.AbState(binding.selectorLinearLayout.selections)
}
