/*
 * A settings row that shows the user's current DIY level as its subtext. While attached, it
 * subscribes to the view model's state stream, and disposeOnDetach ties that subscription to
 * detachment. Each state updates the subtext and registers a click handler that passes that
 * state's level to diyUpdateClicked, so the value sent is the one last shown.
 */
package com.jalrirel.android.settings.ui.diy

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import com.jalrirel.android.diylevel.models.DiyLevel
import com.jalrirel.android.framework.controller.bindViewModel
import com.jalrirel.android.settings.ui.BaseSettingView
import com.jalrirel.two.R
import io.reactivex.internal.functions.Functions

class DiyLevelSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSettingView(context, attrs, defStyleAttr) {
    val viewModel: DiyLevelSettingViewModel by bindViewModel(dependencyProvider)

    private fun onState(state: DiyLevelSettingViewModel.State) {
        setSubtext(
            state.currentDiyLevel
                ?.toSubtext() ?: ""
        )
        setOnClicked { viewModel.diyUpdateClicked(state.currentDiyLevel) }
    }

    /**
     * Five levels map onto three labels: FULL_DIY and SOME_DIY share one title, SOME_DIFM and
     * FULL_DIFM share another, and NEUTRAL has its own. The when has no else branch, so every
     * DiyLevel value must be listed here for this to compile.
     */
    private fun DiyLevel.toSubtext(): String {
        return when (this) {
            DiyLevel.FULL_DIY, DiyLevel.SOME_DIY -> resources.getString(R.string.diy_page_diy_title)
            DiyLevel.NEUTRAL -> resources.getString(R.string.diy_page_half_title)
            DiyLevel.SOME_DIFM, DiyLevel.FULL_DIFM -> resources.getString(R.string.diy_page_difm_title)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Errors go to RxJava's default error consumer, and completion does nothing.
        disposeOnDetach(viewModel.stateStream.subscribe({ state ->
            onState(state)
        }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION))
    }

    @get:StringRes
    override val titleTextRes: Int get() = R.string.diy_update_activity_title
}
