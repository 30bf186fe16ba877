/*
 * A settings row that, when tapped, opens the DIY level update flow and shows the level that comes
 * back as its subtext. The session client and launcher are resolved from the closest DI container
 * of the view's context. The click handler is installed when the view is attached. A click casts
 * the host activity to SettingsActivity and launches in that activity's lifecycle scope. It passes
 * the current user id and DIY level to the launcher and converts a non-null result into the
 * subtext string.
 */
package com.jalrirel.android.settings

import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.lifecycleScope

import com.jalrirel.android.diylevel.launcher.DiyLauncher
import com.jalrirel.android.diylevel.models.DiyLevel
import com.jalrirel.android.extensions.getActivity
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.settings.ui.BaseSettingView
import com.jalrirel.android.settings.ui.SettingsActivity
import com.jalrirel.android.user.getDiyLevel
import com.jalrirel.two.R

import kotlinx.coroutines.launch

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class DiyLevelSettingView
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseSettingView(context, attrs, defStyleAttr) {

    // Resolves dependencies from the closest DI container of this view's context.
    private val diAware: DIAware = object : DIAware {
        override val di: DI by closestDI(context)
    }

    private val sessionClient: SessionClient by diAware.instance()
    // Both are read through the session on every access, so each click passes the values current
    // at that moment.
    internal val currentDiyLevel get() = sessionClient.requireSession().user.getDiyLevel()
    internal val userId get() = sessionClient.requireSession().getUserId()

    override val titleTextRes get() = R.string.diy_update_activity_title
    internal val updateLauncher by diAware.instance<DiyLauncher>()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnClicked { attemptUpdateDiy() }
    }

    private fun attemptUpdateDiy() {
        // The cast throws ClassCastException if this view is hosted by any activity other than
        // SettingsActivity.
        val activity = getActivity() as SettingsActivity
        activity.lifecycleScope.launch {
            // A null result leaves the subtext unchanged.
            updateLauncher.launchDiyUpdate(activity, activity.activityLauncher, userId, currentDiyLevel)?.let {
                setSubtext(it.toSubtext())
            }
        }
    }

    // Paired values collapse to one label each, for example SOME_DIFM and FULL_DIFM both show the
    // DIFM title, and NEUTRAL gets the half title.
    internal fun DiyLevel.toSubtext(): String {
        return when (this) {
            DiyLevel.FULL_DIY, DiyLevel.SOME_DIY -> resources.getString(R.string.diy_page_diy_title)
            DiyLevel.NEUTRAL -> resources.getString(R.string.diy_page_half_title)
            DiyLevel.FULL_DIFM, DiyLevel.SOME_DIFM -> resources.getString(R.string.diy_page_difm_title)
        }
    }
}
