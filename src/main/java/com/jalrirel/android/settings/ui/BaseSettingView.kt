/*
 * Base row for a settings screen. It inflates a shared option layout into itself and shows a title
 * supplied by the subclass. It also offers an optional subtext line and a click handler on the
 * whole row.
 */
package com.jalrirel.android.settings.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.jalrirel.two.databinding.ViewSettingsOptionBinding

abstract class BaseSettingView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {
    abstract val titleTextRes: Int

    /**
     * Built during base construction, so titleTextRes is read before subclass fields exist; an
     * override must not use subclass state, e.g. a plain getter returning a resource id.
     */
    val binding = ViewSettingsOptionBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    ).apply {
        optionTitleText.text = resources.getString(titleTextRes)
    }

    /**
     * A null hides the subtext line with GONE, so it takes no space.
     */
    fun setSubtext(text: String?) {
        if (text != null) {
            binding.optionSubtext.visibility = VISIBLE
            binding.optionSubtext.text = text
        } else {
            binding.optionSubtext.visibility = GONE
        }
    }

    fun setOnClicked(block: () -> Unit) {
        binding.baseLayout.setOnClickListener { block() }
    }
}
