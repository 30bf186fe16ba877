/*
 * A settings row titled with the background protection string that, once attached to a window,
 * responds to a tap by starting the background protection screen from the view's context. The
 * launch intent is tagged with the SETTINGS source.
 */
package com.jalrirel.android.settings.ui.activevehicleprotection

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import com.jalrirel.android.backgroundprotection.BackgroundProtectionActivity
import com.jalrirel.android.settings.ui.BaseSettingView
import com.jalrirel.two.R

class ActiveVehicleProtectionSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSettingView(context, attrs, defStyleAttr) {
    /**
     * The annotation targets the getter because this property is computed on each read and has no
     * backing field.
     */
    @get:StringRes
    override val titleTextRes: Int get() = R.string.background_protection_title

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnClicked {
            context.startActivity(
                BackgroundProtectionActivity.createLaunchIntent(
                    context,
                    BackgroundProtectionActivity.Source.SETTINGS
                )
            )
        }
    }
}
