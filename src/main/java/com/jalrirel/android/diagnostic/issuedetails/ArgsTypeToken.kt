package com.jalrirel.android.diagnostic.issuedetails

import org.kodein.type.p_2

/**
 * Subclassed so superType keeps Map<String, Any> despite generic erasure.
 */
class ArgsTypeToken: p_2<Map<String, Any>>()
