/*
 * Shows a confirmation screen whose continue button closes it and whose opt-out link opens a help
 * article in a browser through the injected BrowserLauncher. Callers start it with the intent from
 * getLaunchIntent, which carries no extras. The layout binding is built lazily on first access,
 * which happens in onCreate.
 */
package com.jalrirel.android.premiumsell.internal.ui.postwinbackconfirm

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.jalrirel.android.extensions.turnAllTextIntoALink
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.premiumsell.databinding.ActivityPostWinbackConfirmBinding
import com.jalrirel.android.utils.BrowserLauncher
import org.kodein.di.instance

class PostWinbackConfirmActivity : BaseActivity() {
  private val binding by lazy {
    ActivityPostWinbackConfirmBinding.inflate(layoutInflater)
  }
  
  private val browserLauncher by instance<BrowserLauncher>()
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    
    // This first touch of binding inflates the layout, so the toolbar is wired before the view is
    // attached by setContentView.
    giveToolbarBackButton(binding.toolbar)
    setContentView(binding.root)
    
    binding.continueButton.setOnClickListener {
      onContinueClicked()
    }
    
    binding.optOutLink.turnAllTextIntoALink(listener = {
      onOptOutLinkClicked(this)
    })
  }
  
  private fun onOptOutLinkClicked(context: Context) {
    browserLauncher.launch(context,
      Uri.parse("https://help.example/hc/en-us/articles/1000-How-do-I-cancel-the-Premium-Subscription-"))
  }
  
  /**
   * Only finishes the activity; no result is set for the caller.
   */
  private fun onContinueClicked() {
    finish()
  }
  
  companion object {
    fun getLaunchIntent(context: Context): Intent {
      return Intent(context, PostWinbackConfirmActivity::class.java)
    }
  }
}
