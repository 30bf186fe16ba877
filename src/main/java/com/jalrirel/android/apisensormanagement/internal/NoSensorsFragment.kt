/*
 * Shows a fixed empty-state screen from a layout resource, with no state or arguments.
 */
package com.jalrirel.android.apisensormanagement.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalrirel.two.R

internal class NoSensorsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves attaching the returned view to the fragment framework.
        return inflater.inflate(R.layout.fragment_no_sensors, container, false)
    }
}
