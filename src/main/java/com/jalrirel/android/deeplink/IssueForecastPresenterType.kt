/*
 * Captures IssueForecastPresenter through its supertype for building Kodein type tokens.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.issueforecastui.IssueForecastPresenter

import org.kodein.type.TypeReference

class IssueForecastPresenterType : TypeReference<IssueForecastPresenter>()
