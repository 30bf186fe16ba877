package com.jalrirel.android.diagnostic.issuedetails.issueinformation

import com.jalrirel.android.arguments.emptyPrimitiveArgs

import kotlin.jvm.functions.Function0

import yc.m_2

// Supplies the (empty) arguments for the view model lookup
object EmptyArgsProvider : m_2<Map<String, Any?>>(0), Function0<Map<String, Any?>> {
	/**
	 * The view model is requested with only the map from emptyPrimitiveArgs() as its arguments.
	 */
	override fun invoke(): Map<String, Any?> = emptyPrimitiveArgs()
}
