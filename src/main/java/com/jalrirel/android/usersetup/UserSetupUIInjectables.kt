/*
 * Supplies a banner image and two factories that inflate the landing and registration screens from
 * a given LayoutInflater; each binding exposes its root view, a login link, and either a register
 * button or a registration form view.
 */
package com.jalrirel.android.usersetup

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import com.jalrirel.android.models.AndroidImage

interface UserSetupUIInjectables {

    val bannerImage: AndroidImage

    fun getLandingBinding(inflater: LayoutInflater): LandingUIInterface
    fun getRegistrationBinding(inflater: LayoutInflater): RegistrationUIInterface

    interface LandingUIInterface {

        val rootView: View

        val registerButton: Button
        val loginLink: AppCompatTextView
    }

    interface RegistrationUIInterface {

        val rootView: View

        val formView: RegistrationFormView

        val loginLink: AppCompatTextView
    }

}
