package com.jalrirel.android.main

import com.jalrirel.android.mainpull.MainPullViewModel
import org.kodein.type.TypeReference

/**
 * Concrete subclass fixing MainPullViewModel as the type argument of TypeReference.
 */
class MainPullViewModelTypeToken : TypeReference<MainPullViewModel>()
