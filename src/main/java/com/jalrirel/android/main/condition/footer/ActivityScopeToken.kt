package com.jalrirel.android.main.condition.footer

import android.app.Activity

import org.kodein.type.p_2

/**
 * Subclassing records Activity in the generic superclass signature, which survives erasure.
 */
class ActivityScopeToken : p_2<Activity>()
