/*
 * A card-style button that inflates its own layout into itself and offers setters for its title,
 * icon, premium shield and click action. The child views are looked up by id on every access, so
 * they resolve only after the init block has inflated the layout.
 */
package com.jalrirel.android.postcelclear.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.two.R

internal class PostClearCelButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_post_cel_button, this)
    }

    fun setTitle(titleString: Int) {
        titleText.setText(titleString)
    }

    /**
     * Each call replaces any earlier listener, because a view holds only one click listener.
     */
    fun onClicked(block: () -> Unit) {
        setOnClickListener {
            block()
        }
    }

    /**
     * Nothing in this class hides the shield again once it is shown.
     */
    fun showPremiumShield() {
        shieldIcon.visibility = View.VISIBLE
    }

    fun setIcon(image: AndroidImage) {
        image.bindToImageView(iconImage)
    }

    private val iconImage: AppCompatImageView
        get() = findViewById(R.id.scan_complete_icon)

    private val shieldIcon: AppCompatImageView
        get() = findViewById(R.id.premium_shield_icon)

    private val titleText: AppCompatTextView
        get() = findViewById(R.id.button_title_text)
}
