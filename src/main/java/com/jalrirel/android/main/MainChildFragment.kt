/*
 * mainActivity casts the host activity and throws if it is null or not a MainActivity.
 */
package com.jalrirel.android.main

import androidx.fragment.app.FragmentActivity

interface MainChildFragment {
    val activity: FragmentActivity?

    val mainActivity: MainActivity
        get() = activity as MainActivity
}
