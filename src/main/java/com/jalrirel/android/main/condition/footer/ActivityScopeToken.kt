/*
 * Captures Activity as a Kodein type token, keeping the type after erasure.
 */
package com.jalrirel.android.main.condition.footer

import android.app.Activity

import org.kodein.type.TypeReference

/**
 * Holds the same Activity type as ActivityScopeToken, but as a separate token class.
 */
class ActivityScopeToken : TypeReference<Activity>()
