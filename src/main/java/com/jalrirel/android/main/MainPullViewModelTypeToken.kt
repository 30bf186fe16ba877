package com.jalrirel.android.main

import com.jalrirel.android.mainpull.MainPullViewModel
import org.kodein.type.p_2

/**
 * Concrete subclass fixing MainPullViewModel as the type argument of p_2.
 */
class MainPullViewModelTypeToken : p_2<MainPullViewModel>()
