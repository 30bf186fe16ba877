/*
 * Maps fragment fields by position to OmniInstruction; argument order must match the constructor.
 */
@file:JvmName("OmniInstructionKt")

package com.jalrirel.android.models

import com.jalrirel.android.graphqlapi.internal.fragment.OmniInstructionFragment

fun OmniInstructionFragment.toInstruction() = OmniInstruction(id, request, timeout, delayMs)
