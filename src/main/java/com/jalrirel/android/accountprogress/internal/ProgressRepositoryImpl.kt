/*
 * Implements ProgressRepository on top of a list of ProgressVerifier instances supplied through
 * the constructor.
 */
package com.jalrirel.android.accountprogress.internal

import com.jalrirel.android.accountprogress.ProgressRepository
import com.jalrirel.android.accountprogress.internal.verifier.ProgressVerifier

internal class ProgressRepositoryImpl(
    private val verifiers: List<ProgressVerifier>
) : ProgressRepository
