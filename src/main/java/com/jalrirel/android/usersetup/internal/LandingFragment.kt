/*
 * Shows the entry screen, whose views come from an injected UI interface rather than a fixed
 * layout, and turns its login link and register button into navigation requests on the shared view
 * model. The interface is created in onCreateView and released in onDestroy. Every access goes
 * through requireUIInterface, which throws when the interface is absent.
 */
package com.jalrirel.android.usersetup.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.turnAllTextIntoALink
import com.jalrirel.android.usersetup.R
import com.jalrirel.android.usersetup.UserSetupUIInjectables
import com.jalrirel.android.usersetup.UserSetupUIInjectables.LandingUIInterface
import com.jalrirel.android.usersetup.UserSetupViewModel
import org.kodein.di.instance

internal class LandingFragment : Fragment() {
    /**
     * Non-null from onCreateView until onDestroy; read it only through requireUIInterface.
     */
    private var uiInjectables: LandingUIInterface? = null
    private val diAware = bindDiAware()
    private val viewModel by diAware.instance<UserSetupViewModel>()
    private val injectables by diAware.instance<UserSetupUIInjectables>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        uiInjectables = injectables.getLandingBinding(inflater)
        // The injected interface's root view becomes this fragment's view.
        return requireUIInterface().rootView
    }

    override fun onDestroy() {
        // Released on destroy, not on view destruction, so the interface stays referenced between
        // the two.
        uiInjectables = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        userSetupActivity?.hideToolbar()
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start, so the white link color is set again each time the screen
        // becomes visible.
        setLoginLinkTextWhite()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireUIInterface()) {
            loginLink.turnAllTextIntoALink {
                viewModel.goToLoginRequested()
            }

            registerButton.setOnClickListener {
                viewModel.goToRegistrationRequested()
            }
        }
    }

    private fun setLoginLinkTextWhite() {
        // With no context the color is not applied and no exception is thrown.
        context?.let {
            val color = ContextCompat.getColor(it, R.color.true_white)
            requireUIInterface().loginLink.setLinkTextColor(color)
        }
    }

    /**
     * Throws IllegalStateException with this message when called outside the
     * onCreateView–onDestroy window.
     */
    private fun requireUIInterface() = checkNotNull(uiInjectables) { "UI interface not available" }
}
