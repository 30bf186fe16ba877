/*
 * Inflates the A/B test layout into this view and reports the variant chosen for each test as a
 * DebugConfiguration.AbState. Dependency lookups go through AbTestsViewDiAware, which is bound to
 * this view's context.
 */
package com.jalrirel.android.debugconfiguration.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.kodein.di.DIAware
import com.jalrirel.android.debugconfiguration.DebugConfiguration
import com.jalrirel.two.databinding.AbTestsViewBinding
import org.kodein.di.instance

class AbTestsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = AbTestsViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val diAware: DIAware = AbTestsViewDiAware(this)

    // Resolved lazily from the DI container closest to this view.
    private val debugConfig: DebugConfiguration by diAware.instance()

    /**
     * Rebuilt from the selector layout on every read, so it reflects the selections at call time
     * rather than a stored copy.
     */
    val selectedAbState: DebugConfiguration.AbState
        get() = DebugConfiguration.AbState(binding.selectorLinearLayout.selections)
}
