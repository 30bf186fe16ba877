/*
 * A screen where the user types a sensor name and submits it, either by tapping the submit button
 * or with the keyboard's editor action; the text goes to whichever host (activity or parent
 * fragment) implements Listener. Each time the screen resumes, a page view is recorded through the
 * injected Mixpanel instance. The view lookups run on every access through requireView, so they
 * work only while the fragment's view exists.
 */
package com.jalrirel.android.sensor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.two.R
import org.kodein.di.instance

class EnterNameFragment : Fragment() {

    private val diAware = bindDiAware()
    private val mixpanel: Mixpanel by diAware.instance()

    /**
     * The activity is checked before the parent fragment, so the activity wins if both implement
     * Listener; if neither does, the exception is thrown at submit time, not on attach.
     */
    private fun getListener(): Listener {
        return when {
            requireActivity() is Listener -> requireActivity() as Listener
            parentFragment is Listener -> parentFragment as Listener
            else -> throw IllegalStateException("Enter Name Fragment Needs To Implement Listener!!")
        }
    }

    interface Listener {
        fun onNameSubmitted(name: String?)
    }

    override fun onResume() {
        super.onResume()
        mixpanel.trackViewedPage("Add Sensor - Name")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_enter_name, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every editor action is routed through the button's click, so both paths share one
        // handler; the lambda returns performClick's result, which is true once a click listener
        // has run.
        editText.setOnEditorActionListener { _, _, _ -> submitButton.performClick() }
        // Null or empty text is passed on unchanged, with no trimming or validation here.
        submitButton.setOnClickListener { submitSensorName(editText.text?.toString()) }
        editText.requestFocus()
    }

    /**
     * This looks the view up again on each access instead of caching it.
     */
    private val editText
        get() = requireView().findViewById<AppCompatEditText>(R.id.sensor_name_edit_text)

    private val submitButton
        get() = requireView().findViewById<Button>(R.id.submit_button)

    private fun submitSensorName(s: String?) {
        getListener().onNameSubmitted(s)
    }
}
