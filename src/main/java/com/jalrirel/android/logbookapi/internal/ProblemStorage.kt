/*
 * Keeps reported problems as one persisted list under a fixed key. Every access through
 * problemsStorage reads or rewrites the whole list in the persistence service.
 */
package com.jalrirel.android.logbookapi.internal

import com.jalrirel.android.logbookapi.models.Problem
import com.jalrirel.android.serialization.persistance.PersistenceService

@Suppress("BlockingMethodInNonBlockingContext")
internal class ProblemStorage(private val persistenceService: PersistenceService) {

  /**
   * Each get reads the stored list again, and a missing list reads as empty. Each set replaces the
   * whole stored list.
   */
  private var problemsStorage: List<Problem>
    get() {
      val listFromStorage = persistenceService.getList(KEY, Problem::class.java)
      return listFromStorage ?: emptyList()
    }
    set(value) {
      persistenceService.setList(KEY, value, Problem::class.java)
    }

  fun getProblemsForVehicle(vin: String): List<Problem>? {
    // Returns null, not an empty list, when no stored problem matches the vin.
    return problemsStorage.filter { it.vehicleVin == vin }.takeIf { it.isNotEmpty() }

  }

  fun reportProblems(problems: List<Problem>) {
    // Appends to the stored list without checking for duplicates.
    val newStorage = problemsStorage + problems
    problemsStorage = newStorage
  }

  companion object {
    private const val KEY = "problems_storage/"
  }

}
