package com.jalrirel.android.diagnostic.issuedetails.issueinformation

import com.jalrirel.android.arguments.emptyPrimitiveArgs

import kotlin.jvm.functions.Function0

import kotlin.jvm.internal.Lambda

// Supplies the (empty) arguments for the view model lookup
object EmptyArgsProvider : Lambda<Map<String, Any?>>(0), Function0<Map<String, Any?>> {
	/**
	 * The view model is requested with only the map from emptyPrimitiveArgs() as its arguments.
	 */
	override fun invoke(): Map<String, Any?> = emptyPrimitiveArgs()
}
