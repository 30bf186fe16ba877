/*
 * Gives the progress view a `DIAware` whose container is the closest one found from that view.
 */
package com.jalrirel.android.accountprogress.internal.ui

import android.view.View

import org.kodein.di.DIAware
import org.kodein.di.android.closestDI

internal class AccountProgressViewDiAware(val view: View) : DIAware {
  override val di by view.closestDI()
}
