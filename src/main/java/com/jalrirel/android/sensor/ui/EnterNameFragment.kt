/*
 * Collects a sensor name from a text field and passes it to the host Listener when it is
 * submitted. The keyboard's editor action just clicks the submit button, so both paths send the
 * same text. Each resume records a "viewed page" engagement event through the injected
 * TrackingEndpoint.
 */
package com.jalrirel.android.sensor.ui

import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.AppCompatEditText

import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import com.jalrirel.two.R

import org.json.JSONObject
import org.kodein.di.instance

class EnterNameFragment : BaseFragment() {

    private val endpoint: TrackingEndpoint by dependencyProvider.instance()

    /**
     * A new Engagement wrapping the same endpoint is built on every access.
     */
    private val engagement get() = Engagement(endpoint)

    class Engagement(override val endpoint: TrackingEndpoint) : TracksEvents {
        fun viewedPage() = trackEngagementEvent("viewed page", JSONObject().put("page name", "Add Sensor - Name").toArguments())
    }

    override val layoutId: Int = R.layout.fragment_enter_name

    /**
     * The activity is tried first, then the parent fragment; error throws IllegalStateException if
     * neither implements Listener.
     */
    private val listener get() = requireActivity() as? Listener ?: parentFragment as? Listener ?: error("Enter Name Fragment Needs To Implement Listener!!")

    /**
     * Looked up from the view on every access, so it is usable only while the view exists;
     * requireView throws otherwise.
     */
    private val editText: AppCompatEditText get() = requireView().findViewById(R.id.Sensor_SelectNewSensor_EnterName_EditText)
    private val submitButton: Button get() = requireView().findViewById(R.id.Sensor_SelectNewSensor_EnterName_SubmitButton)

    private fun submitSensorName(sensorName: String?) = listener.onNameSubmitted(sensorName)

    override fun onResume() {
        super.onResume()
        engagement.viewedPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any editor action is forwarded, and performClick's result reports the action as handled
        // when the click listener ran.
        editText.setOnEditorActionListener { _, _, _ -> submitButton.performClick() }
        // The text may be null, so a null name can reach the listener; no trimming or empty check
        // happens here.
        submitButton.setOnClickListener { submitSensorName(editText.text?.toString()) }
        editText.requestFocus()
    }

    interface Listener {
        fun onNameSubmitted(name: String?)
    }
}
