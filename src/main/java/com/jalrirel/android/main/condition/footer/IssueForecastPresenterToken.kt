/*
 * Subclasses TypeReference so IssueForecastPresenter is available as a runtime type key despite
 * erasure.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.issueforecastui.IssueForecastPresenter

import org.kodein.type.TypeReference

internal class IssueForecastPresenterToken : TypeReference<IssueForecastPresenter>()
