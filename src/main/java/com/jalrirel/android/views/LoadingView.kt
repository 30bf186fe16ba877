/*
 * A loading screen view that inflates its layout into itself. Either setMessage overload shows the
 * message view before setting its text.
 */
package com.jalrirel.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalrirel.android.core.databinding.FragmentLoadingMainBinding

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = FragmentLoadingMainBinding.inflate(LayoutInflater.from(context), this, true)

    fun setMessage(message: String) {
        binding.messageText.apply {
            visibility = VISIBLE
            text = message
        }
    }

    fun setMessage(messageRes: Int) {
        binding.messageText.apply {
            visibility = VISIBLE
            // TextView.setText(Int) looks up the string resource itself.
            setText(messageRes)
        }
    }
}
