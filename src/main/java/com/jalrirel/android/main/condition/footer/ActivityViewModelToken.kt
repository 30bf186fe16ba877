package com.jalrirel.android.main.condition.footer

import android.app.Activity

import org.kodein.type.TypeReference

/**
 * Same type argument as ActivityScopeToken; the two classes stay distinct.
 */
class ActivityViewModelToken : TypeReference<Activity>()
