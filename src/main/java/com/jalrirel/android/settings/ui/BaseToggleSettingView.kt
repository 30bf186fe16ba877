/*
 * Settings row with a visible toggle. Tapping anywhere on the row flips the switch, and changes
 * from either path reach the listener set by setOnToggleStateChanged.
 */
package com.jalrirel.android.settings.ui

import android.content.Context
import android.util.AttributeSet

abstract class BaseToggleSettingView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    BaseSettingView(context, attrs, defStyleAttr) {

    init {
        binding.settingToggle.visibility = VISIBLE

        setOnClicked {
            binding.settingToggle.isChecked = !binding.settingToggle.isChecked
        }
    }

    fun setOnToggleStateChanged(block: (Boolean) -> Unit) {
        binding.settingToggle.setOnCheckedChangeListener { _, isChecked ->
            block(isChecked)
        }
    }


    /**
     * Changing the value here also fires the checked-change listener, because CompoundButton
     * notifies on every state change.
     */
    fun setToggleState(isOn: Boolean) {
        binding.settingToggle.isChecked = isOn
    }
}
