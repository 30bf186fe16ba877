/*
 * Hosts three item views and keeps exactly one of them, or none, selected, recording the choice in
 * selectedOption. Callers push a level in with setSelectedDiyLevel and read the choice back with
 * getSelectedDiyLevel. Clicks change the stored option and every card's background together. Card
 * content and click listeners are attached only in onAttachedToWindow.
 */
package com.jalrirel.android.diylevel.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalrirel.android.diylevel.R
import com.jalrirel.android.diylevel.models.DiyLevel
import com.jalrirel.android.diylevel.models.DiyOption

class DiyLevelPickerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_diy_level_picker, this)
    }

    private val diyView: DiyLevelItemView
        get() = requireViewById(R.id.diy_view)

    private val neutralView: DiyLevelItemView
        get() = requireViewById(R.id.neutral_view)

    private val difmView: DiyLevelItemView
        get() = requireViewById(R.id.difm_view)

    /**
     * Null means nothing is selected; getSelectedDiyLevel reads its answer from this field alone.
     */
    private var selectedOption: DiyOption? = null

    /**
     * Reads through DiyOption.toDiyLevel, so a picker that was set to SOME_DIY returns FULL_DIY.
     */
    fun getSelectedDiyLevel() = selectedOption?.toDiyLevel()

    /**
     * Each of these setters marks one card and clears the other two, so that at most one
     * background shows as selected.
     */
    private fun setDiy() {
        selectedOption = DiyOption.DIY

        diyView.setSelected()

        neutralView.setUnselected()

        difmView.setUnselected()
    }

    private fun setNeutral() {
        selectedOption = DiyOption.NEUTRAL

        diyView.setUnselected()

        neutralView.setSelected()

        difmView.setUnselected()
    }

    private fun setDifm() {
        selectedOption = DiyOption.DIFM

        diyView.setUnselected()

        neutralView.setUnselected()

        difmView.setSelected()
    }

    private fun setNone() {
        selectedOption = null

        diyView.setUnselected()

        neutralView.setUnselected()

        difmView.setUnselected()
    }

    /**
     * Intermediate levels fold to their side; for example, SOME_DIFM selects the DIFM card and
     * null clears all three cards.
     */
    fun setSelectedDiyLevel(diyLevel: DiyLevel?) = when (diyLevel) {
        null -> setNone()
        DiyLevel.FULL_DIY, DiyLevel.SOME_DIY -> setDiy()
        DiyLevel.NEUTRAL -> setNeutral()
        DiyLevel.SOME_DIFM, DiyLevel.FULL_DIFM -> setDifm()
    }

    /**
     * Binding happens here and not in init, so it runs again on every re-attach. A level set
     * before attach still updates the backgrounds, because they do not depend on the binding.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        diyView.bindDiyOption(DiyOption.DIY)
        neutralView.bindDiyOption(DiyOption.NEUTRAL)
        difmView.bindDiyOption(DiyOption.DIFM)

        diyView.setOnClickListener { setDiy() }

        neutralView.setOnClickListener { setNeutral() }

        difmView.setOnClickListener { setDifm() }
    }

}
