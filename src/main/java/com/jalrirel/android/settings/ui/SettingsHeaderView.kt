/*
 * Section header for the settings screen that inflates its own layout and shows a title given as a
 * string resource.
 */
package com.jalrirel.android.settings.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.StringRes

import com.jalrirel.two.databinding.ViewSettingsHeaderBinding

class SettingsHeaderView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ViewSettingsHeaderBinding

    init {
        binding = ViewSettingsHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Until this is called, the title is whatever the layout defines.
     */
    fun setTitle(@StringRes stringRes: Int) {
        binding.headerTitleText.text = resources.getString(stringRes)
    }
}
