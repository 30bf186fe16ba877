package com.jalrirel.android.main

import com.jalrirel.android.pushnotifications.MainPushUtil
import org.kodein.type.TypeReference

/**
 * Concrete subclass fixing MainPushUtil as the type argument of TypeReference.
 */
class MainPushUtilTypeToken : TypeReference<MainPushUtil>()
