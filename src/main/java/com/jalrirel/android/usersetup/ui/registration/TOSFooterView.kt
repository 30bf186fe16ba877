/*
 * A footer view that shows the terms layout and opens legal documents when links in its hyperlink
 * text are tapped, using the injected DocumentViewer.
 */
package com.jalrirel.android.usersetup.ui.registration

import android.content.Context
import android.util.AttributeSet
import com.jalrirel.android.documentviewer.DocumentViewer
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.views.HyperlinkTextView
import com.jalrirel.two.R
import org.kodein.di.instance

class TOSFooterView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr), HyperlinkTextView.OnLinkClickListener {
  /**
   * The layout is inflated here, before the hyperlink getter runs; that getter looks the view up
   * by id on every access.
   */
  init {
    inflate(context, R.layout.view_tos_footer, this)
  }

  private val documentViewer: DocumentViewer by dependencyProvider.instance()

  private val hyperlink: HyperlinkTextView get() = findViewById(R.id.tos_footer_hyperlink)

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The listener is attached when the view joins a window, not in the constructor.
    hyperlink.setOnLinkClickListener(this)
  }

  override fun onLinkClick(view: HyperlinkTextView, linkText: String, index: Int) {
    // Clicks from any other HyperlinkTextView are ignored; index 0 opens the terms, index 1 the
    // privacy policy, and other indices do nothing.
    if (view != hyperlink)
      return

    when (index) {
      0 -> documentViewer.showTos(context)
      1 -> documentViewer.showPrivacyPolicy(context)
    }
  }
}
