package com.jalrirel.android.main.condition.footer

import android.app.Activity

import org.kodein.type.p_2

/**
 * Same type argument as ActivityScopeToken; the two classes stay distinct.
 */
class ActivityViewModelToken : p_2<Activity>()
