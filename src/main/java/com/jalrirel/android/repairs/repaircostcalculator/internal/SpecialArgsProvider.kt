/*
 * Supplies empty primitive args as the view model's DI factory argument.
 */
package com.jalrirel.android.repairs.repaircostcalculator.internal

import com.jalrirel.android.arguments.emptyPrimitiveArgs

object SpecialArgsProvider :
  () -> Map<String, Any?> {

  override fun invoke(): Map<String, Any?> = emptyPrimitiveArgs()
}
