package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.issueforecastui.IssueForecastPresenter

import org.kodein.type.p_2

/**
 * Its superType keys the IssueForecastPresenter lookup in IssueForecastItemFactory.
 */
internal class IssueForecastPresenterToken : p_2<IssueForecastPresenter>()
