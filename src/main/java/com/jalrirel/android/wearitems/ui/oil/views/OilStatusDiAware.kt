/*
 * Gives the oil status view the Kodein container closest to its context.
 */
package com.jalrirel.android.wearitems.ui.oil.views

import android.view.View

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI

class OilStatusDiAware(val boundView: View): DIAware {
    override val di: DI by closestDI(boundView.context)
}
