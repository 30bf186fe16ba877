/*
 * A FrameLayout list row that shows one emissions test and its result. bindAction fills the icon,
 * background and title from a TestListBinding and makes a tap on the row open an info dialog. It
 * then maps the binding's outcome to one of three result states. Each state shows one status icon
 * and one result text, hides the others, sets the row's alpha and fades the shown icon in. Child
 * views are looked up by id on every access, so they resolve only after init has inflated the
 * layout.
 */
package com.jalrirel.android.emissions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.jalrirel.android.pulleventapi.models.EmissionsResult
import com.jalrirel.two.R

class EmissionsListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * These getters call findViewById on every read instead of caching, so each lookup depends on
     * the inflated layout containing the id.
     */
    private val baseLayout: ConstraintLayout
        get() = findViewById(R.id.base_layout)

    private val resultTextUnavailable: TextView
        get() = findViewById(R.id.result_text_unavailable)
    private val resultTextFailed: TextView
        get() = findViewById(R.id.result_text_failed)
    private val resultTextPassed: TextView
        get() = findViewById(R.id.result_text_passed)
    private val resultTitleText: TextView
        get() = findViewById(R.id.result_title_text)
    private val icon: AppCompatImageView
        get() = findViewById(R.id.icon_image)
    private val failureIcon: AppCompatImageView
        get() = findViewById(R.id.failure_icon)
    private val successIcon: AppCompatImageView
        get() = findViewById(R.id.success_icon)
    private val notSupportedIcon: AppCompatImageView
        get() = findViewById(R.id.not_supported_icon)

    init {
        // Attaches the inflated layout to this view; without it every id getter below would find
        // nothing.
        View.inflate(context, R.layout.item_emissions_list, this)
    }

    fun bindAction(binding: TestListBinding) {

        icon.setImageResource(binding.iconId)
        icon.background = ContextCompat.getDrawable(context, binding.iconBackground)
        resultTitleText.text = resources.getString(binding.titleId)
        baseLayout.setOnClickListener { showInfoDialog(binding.titleId, binding.dialogMessageId) }

        // Any other outcome leaves visibility and alpha untouched, so a row bound again keeps
        // whatever state its earlier binding set.
        when (binding.outcome) {
            EmissionsResult.EmissionsOutcome.PASS -> setPassed()
            EmissionsResult.EmissionsOutcome.FAIL -> setFailed()
            EmissionsResult.EmissionsOutcome.UNAVAILABLE -> setNotAvailable()
            else -> {}
        }
    }

    private fun setPassed() {
        // Status icons use GONE while result texts use INVISIBLE, so the texts keep their layout
        // space and the icons do not.
        failureIcon.visibility = GONE
        successIcon.visibility = VISIBLE
        notSupportedIcon.visibility = GONE
        resultTextPassed.visibility = VISIBLE
        resultTextFailed.visibility = INVISIBLE
        resultTextUnavailable.visibility = INVISIBLE
        // Resets alpha, since a row earlier set to unavailable would otherwise stay dimmed at 0.3.
        baseLayout.alpha = 1F
        fadeIn(successIcon)
    }

    private fun setFailed() {
        failureIcon.visibility = VISIBLE
        successIcon.visibility = GONE
        notSupportedIcon.visibility = GONE
        resultTextPassed.visibility = INVISIBLE
        resultTextFailed.visibility = VISIBLE
        resultTextUnavailable.visibility = INVISIBLE
        baseLayout.alpha = 1F
        fadeIn(failureIcon)
    }

    private fun setNotAvailable() {
        failureIcon.visibility = GONE
        successIcon.visibility = GONE
        notSupportedIcon.visibility = VISIBLE
        resultTextPassed.visibility = INVISIBLE
        resultTextFailed.visibility = INVISIBLE
        resultTextUnavailable.visibility = VISIBLE
        // Dim the whole row when the test is not supported
        baseLayout.alpha = 0.3F
        fadeIn(notSupportedIcon)
    }

    /**
     * Loads fade_in afresh on each call; the icon has already been made visible by the caller
     * before the animation starts.
     */
    private fun fadeIn(view: AppCompatImageView) {
        view.startAnimation(
            AnimationUtils.loadAnimation(
                view.context,
                R.anim.fade_in
            )
        )
    }

    /**
     * title and message are string resource ids; the OK button has a null listener, so tapping it
     * only dismisses the dialog.
     */
    private fun showInfoDialog(title: Int, message: Int) {
        AlertDialog.Builder(context).run {
            setTitle(title)
            setMessage(message)
            setPositiveButton(R.string.ok, null)
            setCancelable(true)
            create()
        }.show()
    }
}
