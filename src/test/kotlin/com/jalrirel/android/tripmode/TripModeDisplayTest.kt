package com.jalrirel.android.tripmode

import android.location.Location
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Trip mode's gauge shows a GPS fix as speed and heading (the heading with its two neighbours)
 * and switches between the day and the night display.
 */
@RunWith(RobolectricTestRunner::class)
class TripModeDisplayTest {
    @Test
    fun showsSpeedAndHeadingAndSwitchesDayAndNight() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = TripModeFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        fun text(id: Int) = view.requireViewById<TextView>(id).text.toString()

        fragment.updateUIWithLocationData(Location("gps").apply { speed = 20f; bearing = 90f })
        assertEquals("45", text(R.id.trip_mode_speed_text)) // miles: 20 m/s is 45 mph
        assertEquals(listOf("NE", "E", "SE"), listOf(text(R.id.trip_mode_direction_text_left),
            text(R.id.trip_mode_direction_text_middle), text(R.id.trip_mode_direction_text_right)))
        assertEquals(View.GONE, view.requireViewById<View>(R.id.trip_mode_no_gps_text).visibility)

        fragment.turnOnNightMode()
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.white_triangle).visibility)
        fragment.turnOnDayMode()
        assertEquals(View.GONE, view.requireViewById<View>(R.id.white_triangle).visibility)
    }
}
