/*
 * Renders one RipOffListItem as a row: the constructor inflates the row layout, and bindListItem
 * fills the title, subtext, cost text and icon and sets a click handler. A tap first records the
 * item through RipoffEngagement, then opens its link with BrowserLauncher; both come from the
 * closest DI container.
 */
package com.jalrirel.android.ripoffprotection.internal

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalrirel.android.ripoffprotection.R
import com.jalrirel.android.utils.BrowserLauncher
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

internal class RipOffListView constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
  FrameLayout(context, attrs, defStyleAttr) {
  // DI scope resolved from the closest DI container of this view's context
  private val diAware: DIAware = object : DIAware {
    override val di: DI by closestDI()
  }
  /**
   * Resolved lazily on first access, which for both fields is the first tap, so a missing DI
   * binding surfaces only then.
   */
  private val browserLauncher: BrowserLauncher by diAware.instance()
  private val engagement: RipoffEngagement by diAware.instance()

  init {
    inflate(context, R.layout.view_ripoff_protection_list, this)
    layoutParams = LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }

  fun bindListItem(item: RipOffListItem) {
    titleText.text = resources.getString(item.titleRes)
    subtext.text = resources.getString(item.subtextRes)
    couldCostText.text = item.getCostString(context)
    item.image.bindToImageView(iconImage)
    // Replaces any earlier listener, so rebinding the view to another item leaves no click tied to
    // the old one.
    baseLayout.setOnClickListener {
      engagement.clickedRipoffItem(item)
      browserLauncher.launch(context, item.resourceLink)
    }
  }

  /**
   * Looked up on every access rather than cached; each id must exist in the inflated layout, since
   * these types are non-null.
   */
  private val baseLayout: ConstraintLayout get() = findViewById(R.id.base_layout)
  private val couldCostText: TextView get() = findViewById(R.id.could_cost_text)
  private val iconImage: AppCompatImageView get() = findViewById(R.id.icon_image)
  private val subtext: TextView get() = findViewById(R.id.downsell_subtext)
  private val titleText: TextView get() = findViewById(R.id.title_text)
}
