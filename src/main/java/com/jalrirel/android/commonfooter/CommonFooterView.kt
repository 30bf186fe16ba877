/*
 * Lays out up to two footer buttons, each made from a style type paired with a FooterButtonBinding
 * that supplies the title and the click action. configureLeftButton and configureRightButton store
 * their pair and then rebuild the footer from scratch through refreshFooter. When both sides are
 * set it shows two small buttons; when only one is set it shows one big button in the left frame;
 * otherwise it hides the base layout. Every rebuilt button uses the launcher from the latest
 * configure call, and clicks run the binding's suspend onClicked in the view's lifecycle scope.
 */
package com.jalrirel.android.commonfooter

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.commonfooter.internal.DynamicStyleBigButtonView
import com.jalrirel.android.commonfooter.internal.DynamicStyleButtonView
import com.jalrirel.android.commonfooter.internal.DynamicStyleSmallButtonView
import com.jalrirel.android.extensions.setThrottledClickListener
import kotlinx.coroutines.launch

class CommonFooterView : FrameLayout {
    /**
     * Null until the matching configure call; once set it stays set and is reused on every later
     * refresh.
     */
    private var leftBindingPair: Pair<FooterButtonStyleType, FooterButtonBinding>? = null
    private var rightBindingPair: Pair<FooterButtonStyleType, FooterButtonBinding>? = null

    /**
     * The two-argument form is the one that XML layout inflation calls, and it forwards a default
     * style of 0.
     */
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        // Attaches the footer layout as children of this view, so the frame and base layout
        // lookups below resolve against it.
        inflate(context, R.layout.view_common_footer, this)
    }

    private fun bind(
        view: DynamicStyleButtonView,
        binding: FooterButtonBinding,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>
    ) {
        binding.bindTitle(view.buttonView)
        // The coroutine runs in the lifecycle scope of the view tree's owner, so it is cancelled
        // along with that owner; if the view has no owner, the click does nothing. The cast
        // requires the button's context to be an AppCompatActivity, and otherwise throws
        // ClassCastException inside the coroutine.
        view.buttonView.setThrottledClickListener {
            view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                binding.onClicked(view.context as AppCompatActivity, launcher)
            }
        }
    }

    private fun bindOne(
        pair: Pair<FooterButtonStyleType, FooterButtonBinding>,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>
    ) {
        // A right-only configuration also lands here, so its button is drawn in the left frame
        // while the right frame is hidden.
        val bigButton = getBigButton(context, pair.first, pair.second, launcher)
        leftFrame.isVisible = true
        rightFrame.isVisible = false
        leftFrame.removeAllViews()
        leftFrame.addView(bigButton)
    }

    private fun bindTwo(
        left: Pair<FooterButtonStyleType, FooterButtonBinding>,
        right: Pair<FooterButtonStyleType, FooterButtonBinding>,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>
    ) {
        // Both frames are cleared first, so repeated configure calls replace the old buttons
        // instead of stacking them.
        leftFrame.removeAllViews()
        rightFrame.removeAllViews()

        val smallLeftButton = getSmallButton(context, left.first, left.second, launcher)
        val smallRightButton = getSmallButton(context, right.first, right.second, launcher)

        leftFrame.isVisible = true
        leftFrame.addView(smallLeftButton)
        rightFrame.isVisible = true
        rightFrame.addView(smallRightButton)
    }

    private fun getBigButton(
        context: Context,
        styleType: FooterButtonStyleType,
        binding: FooterButtonBinding,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>
    )= DynamicStyleBigButtonView(context).apply {
        bindStyleType(styleType)
        bind(this, binding, launcher)
    }

    private fun getSmallButton(
        context: Context,
        styleType: FooterButtonStyleType,
        binding: FooterButtonBinding,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>
    ) = DynamicStyleSmallButtonView(context).apply {
        bindStyleType(styleType)
        bind(this, binding, launcher)
    }

    /**
     * Example: calling configureLeftButton with launcher A and then configureRightButton with
     * launcher B rebuilds both buttons, and both then launch through B.
     */
    private fun refreshFooter(
        launcher: CoroutineContractLauncher<Intent, ActivityResult>
    ) {
        when {
            leftBindingPair != null && rightBindingPair != null -> {
                bindTwo(requireLeftPair(), requireRightPair(), launcher)
            }

            leftBindingPair != null -> {
                val bindingPair = requireLeftPair()
                bindOne(bindingPair, launcher)
            }

            rightBindingPair != null -> {
                val bindingPair = requireRightPair()
                bindOne(bindingPair, launcher)
            }
            else -> {
                hide()
            }
        }
    }

    fun configureLeftButton(
        styleType: FooterButtonStyleType,
        binding: FooterButtonBinding,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>
    ) {
        this.leftBindingPair = styleType to binding
        refreshFooter(launcher)
    }

    fun configureRightButton(
        styleType: FooterButtonStyleType,
        binding: FooterButtonBinding,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>
    ) {
        this.rightBindingPair = styleType to binding
        refreshFooter(launcher)
    }

    /**
     * Each access looks the view up again with findViewById instead of caching it.
     */
    private val baseLayout: ConstraintLayout
        get() = findViewById<ConstraintLayout>(R.id.base_layout)

    private val leftFrame: FrameLayout
        get() = findViewById<FrameLayout>(R.id.left_frame)

    private val rightFrame: FrameLayout
        get() = findViewById<FrameLayout>(R.id.right_frame)

    private fun hide() {
        baseLayout.isGone = true
    }

    private fun requireLeftPair(): Pair<FooterButtonStyleType, FooterButtonBinding> {
        return leftBindingPair ?: throw IllegalStateException("No binding pair available for left footer button!!")
    }

    private fun requireRightPair(): Pair<FooterButtonStyleType, FooterButtonBinding> {
        return rightBindingPair ?: throw IllegalStateException("No binding pair available for right footer button!!")
    }
}
