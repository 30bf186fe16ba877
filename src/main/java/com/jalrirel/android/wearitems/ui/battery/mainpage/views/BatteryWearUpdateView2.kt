/*
 * Base layout that inflates the shared battery update layout into itself and switches between
 * three states: a network error view, a no-data button, or one of three color-coded buttons
 * showing a value. Child views are looked up by id on each access through getters rather than held
 * in fields. Each state method hides the competing panel, and both button states hide all buttons
 * first, so at most one button is visible. Clicks on either button go through the listener stored
 * by onButtonClick; until that is called, clicks do nothing.
 */
package com.jalrirel.android.wearitems.ui.battery.mainpage.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalrirel.android.views.NetworkErrorView
import com.jalrirel.android.wearitems.models.HealthColor
import com.jalrirel.two.R

abstract class BatteryWearUpdateView2 @JvmOverloads constructor(
    context: Context,
    attrs:AttributeSet? = null,
    defStyleAttr:Int = 0
):ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        // Adds the inflated children to this layout, so the id lookups below work from
        // construction onward.
        View.inflate(context, R.layout.view_update_battery, this)
    }

    private val networkErrorView: NetworkErrorView get() = findViewById(R.id.network_error_view)
    private val showingLayout:ConstraintLayout get() = findViewById(R.id.showing_layout)

    private val greenButton: Button
        get() = findViewById(R.id.button_green)
    private val yellowButton: Button
        get() = findViewById(R.id.button_yellow)
    private val redButton: Button
        get() = findViewById(R.id.button_red)
    private val noDataButton: Button
        get() = findViewById(R.id.button_no_data)

    fun setNetworkError(){
        networkErrorView.visibility = VISIBLE
        showingLayout.visibility = GONE
    }

    fun onNetworkErrorRetry(block: () -> Unit){
        // Tapping anywhere on the error view runs the block, and a later call replaces it.
        networkErrorView.setOnClickListener{block.invoke()}
    }

    fun setNoData(){
        val button = noDataButton
        // This also hides the no-data button, which is why it is made visible again right after.
        setAllButtonsGone()
        button.visibility = VISIBLE
        button.setOnClickListener {
            listener?.buttonClicked()
        }
        showingLayout.visibility = VISIBLE
        networkErrorView.visibility = GONE
    }

    private fun setAllButtonsGone(){
        noDataButton.visibility = GONE
        redButton.visibility = GONE
        yellowButton.visibility = GONE
        greenButton.visibility = GONE
    }

    /**
     * Read at click time, so onButtonClick may be called before or after setShowing or setNoData
     * and still takes effect.
     */
    private var listener: ButtonClickListener? = null
    fun onButtonClick(block: () -> Unit){
        listener = object: ButtonClickListener{
            override fun buttonClicked() {
                block.invoke()
            }
        }
    }

    fun setShowing(buttonText: String, healthColor: HealthColor){
        // For example, YELLOW selects yellowButton, which then becomes the only visible button and
        // receives the text.
        val button = toButton(healthColor)
        setAllButtonsGone()
        button.visibility = VISIBLE
        button.text = buttonText
        button.setOnClickListener {
            listener?.buttonClicked()
        }
        showingLayout.visibility = VISIBLE
        networkErrorView.visibility = GONE
    }

    private fun toButton(healthColor: HealthColor): Button {
        // The when has no else branch, so any new HealthColor value needs a branch here before
        // this compiles.
        return when(healthColor){
            HealthColor.GREEN -> greenButton
            HealthColor.YELLOW -> yellowButton
            HealthColor.RED -> redButton
        }
    }

    interface ButtonClickListener{
        fun buttonClicked()
    }
}
