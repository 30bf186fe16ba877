package com.jalrirel.android.settings.ui

import java.util.Comparator
import java.util.Locale

// Orders locales by their display country name.
internal class CountryNameComparator : Comparator<Locale> {
    override fun compare(o1: Locale, o2: Locale): Int {
        // Plain string order, case-sensitive, of names in the default locale's language.
        return compareValues(o1.displayCountry, o2.displayCountry)
    }
}
