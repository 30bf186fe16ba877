/*
 * Inflates the price guarantee layout into this frame, turns the about-link text into a link that
 * opens an OK dialog, and lets callers attach a click action to the find-shop button.
 */
package com.jalrirel.android.repairs

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView

import com.jalrirel.android.extensions.turnAllTextIntoALink
import com.jalrirel.two.R

class PriceGuaranteeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  init {
    inflate(context, R.layout.view_price_guarantee, this)
  }

  /**
   * Looked up on each access instead of cached; this works because init has already inflated the
   * layout.
   */
  private val aboutRepairPalLink: AppCompatTextView
    get() = findViewById(R.id.about_repair_pal_link)

  private val findShopButton: Button
    get() = findViewById(R.id.find_shop_button)

  private fun showAboutRepairPalDialog(context: Context) {
    val builder = AlertDialog.Builder(context)
    builder.setTitle(R.string.about_repair_pal_dialog)
    builder.setPositiveButton(R.string.ok, null)
    builder.create().show()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    aboutRepairPalLink.turnAllTextIntoALink { showAboutRepairPalDialog(context) }
  }

  /**
   * Each call replaces the earlier listener, so only the latest block runs.
   */
  fun onScheduleRepairClicked(block: () -> Unit) {
    findShopButton.setOnClickListener { block() }
  }

}
