/*
 * Implements AccountProgressUpdateService over three collaborators supplied through the
 * constructor: a ProgressRepository, a SelectProgressItemLauncher and a list of ProgressNavigator
 * instances.
 */
package com.jalrirel.android.accountprogress.internal

import com.jalrirel.android.accountprogress.AccountProgressUpdateService
import com.jalrirel.android.accountprogress.ProgressRepository
import com.jalrirel.android.accountprogress.internal.navigator.ProgressNavigator

internal class AccountProgressUpdateServiceImpl(
    private val repo: ProgressRepository,
    private val selectItem: SelectProgressItemLauncher,
    private val navigators: List<ProgressNavigator>
) : AccountProgressUpdateService
