/*
 * Landing screen of the user setup flow, offering two routes: the register button and the login
 * link each navigate to their own destination. Click handlers are bound in onViewCreated. The link
 * colour is set to white on every start, and the toolbar is hidden on every resume, but only when
 * the host is UserSetupActivity.
 */
package com.jalrirel.android.usersetup.landing

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.usersetup.ui.UserSetupActivity
import com.jalrirel.android.views.HyperlinkTextView
import com.jalrirel.two.R

class LandingFragment : BaseFragment() {

    /**
     * Looked up on each access through requireView, so it throws if it is used before the view
     * exists or after it is destroyed.
     */
    private val registerButton get() = requireView().findViewById<AppCompatButton>(R.id.register_button)
    private val loginLink get() = requireView().findViewById<HyperlinkTextView>(R.id.link_to_login)

    private fun goToRegistration() {
        NavHostFragment.findNavController(this).navigate(R.id.landing_to_registration)
    }

    private fun goToLogin() {
        NavHostFragment.findNavController(this).navigate(R.id.landing_to_login)
    }

    private fun setLoginLinkTextWhite() {
        // Returns without changing the colour when the fragment has no context.
        val c = context ?: return
        val white = ContextCompat.getColor(c, R.color.white)
        loginLink.setLinkTextColor(white)
    }

    /**
     * Takes a View only so that it fits the click listener signature for the method reference
     * below.
     */
    private fun onRegisterClick(@Suppress("UNUSED_PARAMETER") v: View) {
        goToRegistration()
    }

    override val layoutId: Int
        get() = R.layout.fragment_fixd_landing

    override fun onResume() {
        super.onResume()
        (context as? UserSetupActivity)?.hideToolbar()
    }

    override fun onStart() {
        super.onStart()
        setLoginLinkTextWhite()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener's three arguments are ignored, so any link click goes to login.
        loginLink.setOnLinkClickListener { _, _, _ ->
            goToLogin()
        }
        registerButton.setOnClickListener(this::onRegisterClick)
    }
}
