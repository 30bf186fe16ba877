/*
 * Footer view that inflates its own layout and, when attached to a window, turns the bracketed
 * text of its hyperlink into links. Those links open the terms of service or the privacy policy
 * through the injected DocumentViewer.
 */
package com.jalrirel.android.usersetup.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jalrirel.android.documentviewer.DocumentViewer
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.turnTextIntoLinksUsingBrackets
import com.jalrirel.android.usersetup.databinding.ViewTosFooterBinding
import org.kodein.di.instance

class TOSFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

  /**
   * With attachToParent set to true, the inflated layout becomes a child of this FrameLayout.
   */
  private val binding = ViewTosFooterBinding.inflate(LayoutInflater.from(context), this, true)
  private val diAware = bindDiAware()
  private val documentViewer by diAware.instance<DocumentViewer>()

  /**
   * Links are set up on every attach, so detaching and attaching again rebuilds them.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    binding.tosFooterHyperlink.apply {
      // Link 0 is the terms of service, link 1 the privacy policy
      turnTextIntoLinksUsingBrackets {
        // Any index other than 0 or 1 does nothing.
        when(it) {
          0 -> documentViewer.showTos(this@TOSFooterView.context)
          1 -> documentViewer.showPrivacyPolicy(this@TOSFooterView.context)
        }
      }
    }
  }
}
