/*
 * Error panel for the mileage dialog that inflates its own layout into this ConstraintLayout and
 * offers a message setter and a retry hook. Child views are looked up by id on each access instead
 * of being cached.
 */
package com.jalrirel.android.mileage.mileageupdate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jalrirel.android.mileage.R

internal class MileageUpdateErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.view_mileage_update_error, this)
    }

    /**
     * Also makes the retry button visible; each call replaces the previous click handler.
     */
    fun onRetryClicked(block: () -> Unit) {
        retryButton.visibility = View.VISIBLE
        retryButton.setOnClickListener { block() }
    }

    fun setMessageText(messageRes: Int) {
        networkErrorMessage.text = resources.getString(messageRes)
    }

    private val networkErrorMessage: TextView
        get() = findViewById(R.id.network_error_message)

    private val retryButton: Button
        get() = findViewById(R.id.retry_button)
}
