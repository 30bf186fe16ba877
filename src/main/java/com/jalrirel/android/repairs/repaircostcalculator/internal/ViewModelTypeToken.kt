/*
 * Captures RepairCostViewModel as a Kodein type reference for DI lookups.
 */
package com.jalrirel.android.repairs.repaircostcalculator.internal

import org.kodein.type.TypeReference

class ViewModelTypeToken :
  TypeReference<RepairCostViewModel>()
