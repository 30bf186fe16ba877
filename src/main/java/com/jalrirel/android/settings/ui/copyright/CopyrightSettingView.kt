package com.jalrirel.android.settings.ui.copyright

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import com.jalrirel.android.settings.ui.BaseSettingView
import com.jalrirel.two.R

class CopyrightSettingView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : BaseSettingView(context, attributes, defStyleAttr) {
    @get:StringRes override val titleTextRes: Int get() = R.string.copyright_title

    /**
     * The subtitle is set again on every attach, so any subtext set earlier is replaced.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subtext = resources.getString(R.string.copyright_subtitle)
    }
}
