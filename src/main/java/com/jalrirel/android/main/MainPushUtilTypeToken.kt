package com.jalrirel.android.main

import com.jalrirel.android.pushnotifications.MainPushUtil
import org.kodein.type.p_2

/**
 * Concrete subclass fixing MainPushUtil as the type argument of p_2.
 */
class MainPushUtilTypeToken : p_2<MainPushUtil>()
