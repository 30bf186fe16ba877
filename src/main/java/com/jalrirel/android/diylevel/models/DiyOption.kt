/*
 * Models the three choices shown on the DIY picker. Each choice maps to its title, subtitle, icon
 * and effect-text resources, and to the DiyLevel that is stored. The when blocks are exhaustive,
 * so adding a choice means every mapping must gain a branch.
 */
package com.jalrirel.android.diylevel.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jalrirel.android.diylevel.R

enum class DiyOption {
    DIY,
    NEUTRAL,
    DIFM;

    @StringRes
    fun getTitleRes() = when (this) {
        DIY -> R.string.diy_page_diy_title
        NEUTRAL -> R.string.diy_page_half_title
        DIFM -> R.string.diy_page_difm_title
    }

    @StringRes
    fun getSubtitleRes() = when (this) {
        DIY -> R.string.diy_page_diy_subtext
        NEUTRAL -> R.string.diy_page_half_subtext
        DIFM -> R.string.diy_page_difm_subtext
    }

    @DrawableRes
    fun getIconRes() = when (this) {
        DIY -> R.drawable.diy_page_diy_icon
        NEUTRAL -> R.drawable.diy_page_half_icon
        DIFM -> R.drawable.diy_page_difm_icon
    }

    @StringRes
    fun getBottomTextRes() = when (this) {
        DIY -> R.string.diy_page_diy_effect_text
        NEUTRAL -> R.string.diy_page_half_effect_text
        DIFM -> R.string.diy_page_difm_effect
    }

    /**
     * Only FULL_DIY, NEUTRAL and FULL_DIFM come out of a picker choice, so SOME_DIY and SOME_DIFM
     * are never produced here; DiyLevelPickerView folds those back onto DIY and DIFM when it
     * displays them.
     */
    fun toDiyLevel() = when (this) {
        DIY -> DiyLevel.FULL_DIY
        NEUTRAL -> DiyLevel.NEUTRAL
        DIFM -> DiyLevel.FULL_DIFM
    }

    companion object
}
