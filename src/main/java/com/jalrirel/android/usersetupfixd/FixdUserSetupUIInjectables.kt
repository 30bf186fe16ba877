/*
 * Gives the user-setup screens their banner image and their two screens. Each binding getter
 * inflates a generated layout binding and wraps it in a small adapter class that exposes just the
 * views the shared interfaces ask for. Callers attach rootView to show the screen, then wire
 * loginLink, registerButton or formView. The wrappers keep only the binding and read each view
 * through it on every access.
 */
package com.jalrirel.android.usersetupfixd

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.AppCompatTextView

import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.usersetup.RegistrationFormView
import com.jalrirel.android.usersetup.UserSetupUIInjectables
import com.jalrirel.android.usersetupfixd.databinding.FragmentFixdRegistrationBinding
import com.jalrirel.android.usersetupfixd.databinding.FragmentLandingBinding

class FixdUserSetupUIInjectables : UserSetupUIInjectables {

    /**
     * Calls fromImageId on each read instead of storing an image.
     */
    override val bannerImage: AndroidImage
        get() = AndroidImage.fromImageId(R.drawable.fixd_landing_header)

    /**
     * Inflates without a parent, so the caller must add rootView to its container itself.
     */
    override fun getLandingBinding(inflater: LayoutInflater): UserSetupUIInjectables.LandingUIInterface =
        FragmentLandingBinding.inflate(inflater).let(::FixdLandingUIInterface)

    override fun getRegistrationBinding(inflater: LayoutInflater): UserSetupUIInjectables.RegistrationUIInterface =
        FragmentFixdRegistrationBinding.inflate(inflater).let(::FixdRegistrationUIInterface)

    class FixdLandingUIInterface(
        private val binding: FragmentLandingBinding
    ) : UserSetupUIInjectables.LandingUIInterface {
        override val rootView: ViewGroup
            get() = binding.root

        override val loginLink: AppCompatTextView
            get() = binding.loginLink

        override val registerButton: Button
            get() = binding.registerButton
    }

    class FixdRegistrationUIInterface(
        private val binding: FragmentFixdRegistrationBinding
    ) : UserSetupUIInjectables.RegistrationUIInterface {
        override val rootView: ViewGroup
            get() = binding.root

        override val formView: RegistrationFormView
            get() = binding.registrationFormView

        override val loginLink: AppCompatTextView
            get() = binding.loginLink
    }
}
