/*
 * A runtime type token for Kodein lookups of the Mixpanel tracker.
 */
package com.jalrirel.android.diagnostic.issuedetails.moredetailsdialog

import com.jalrirel.android.mixpanel.Mixpanel

import org.kodein.type.TypeReference

class MixpanelTypeToken : TypeReference<Mixpanel>()
