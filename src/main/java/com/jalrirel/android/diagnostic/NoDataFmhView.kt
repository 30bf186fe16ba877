/*
 * Custom view for an empty confirmed-fix result: it inflates its layout into itself and, once
 * attached, makes its hotline button start the mechanic call flow from the nearest DI container,
 * inside the view tree's lifecycle scope.
 */
package com.jalrirel.android.diagnostic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.extensions.getActivity
import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.two.R
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

internal class NoDataFmhView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // DI scope resolved from the closest DI container of this view's context.
    private val diAware: DIAware = object : DIAware {
        override val di: DI by context.closestDI()
    }

    /**
     * Resolved lazily from the DI container on first use, which is the first button click.
     */
    private val mechanicHotline: MechanicHotlineLauncher by diAware.instance()

    private val scheduleServiceButton: Button
        get() = findViewById(R.id.no_fixes_hotline_button)

    init {
        View.inflate(context, R.layout.view_confirmed_fix_issue_select_no_data_fmh, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scheduleServiceButton.setOnClickListener {
            // With no lifecycle owner or no activity the click does nothing; the launch is
            // cancelled with the owner's lifecycle.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                getActivity()?.goToMechanicHotline()
            }
        }
    }

    private suspend fun AppCompatActivity.goToMechanicHotline() {
        mechanicHotline.launchCallMechanic(
            context = this,
            entryPoint = PremiumSellEntryPoint.EMPTY_CONFIRMED_FIX
        )
    }
}
