/*
 * Registers Kodein bindings that build the confirmed-fix repository as a composite over
 * repair-estimate, Identifix and causes sources. Each source is fetched from the container by type
 * plus a string tag. Every binding is a provider, so each lookup constructs a fresh object graph
 * rather than sharing one.
 */
package com.jalrirel.android.repairs.confirmedfix.repo

import com.jalrirel.android.identifix.IdentifixRepository
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.repairs.RepairEstimateRepo
import com.jalrirel.android.repairs.confirmedfix.repo.internal.CausesConfirmedFixRepo
import com.jalrirel.android.repairs.confirmedfix.repo.internal.CompositeConfirmedFixRepo
import com.jalrirel.android.repairs.confirmedfix.repo.internal.IdentifixConfirmedFixRepo
import com.jalrirel.android.repairs.confirmedfix.repo.internal.RepairConfirmedFixRepo
import com.jalrirel.android.repairs.confirmedfix.repo.internal.ZipCodeUtilConfirmedFixDecorator
import com.jalrirel.android.serialization.persistance.PersistenceService
import com.jalrirel.android.utils.ZipCodeUtil
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

public val ConfirmedFixRepositoryModule: DI.Module = DI.Module("ConfirmedFixRepositoryModule") {
  // This binding is untagged, so a plain request for ConfirmedFixRepository resolves to the
  // composite. The three sources are passed in the order Repair, Identifix, Causes.
  bind<ConfirmedFixRepository>() with provider {
    CompositeConfirmedFixRepo(
      instance<RepairConfirmedFixRepo>("Repair"),
      instance<IdentifixConfirmedFixRepo>("Identifix"),
      instance<CausesConfirmedFixRepo>("Causes"),
    )
  }
  bind<CausesConfirmedFixRepo>("Causes") with provider {
    CausesConfirmedFixRepo(instance<PullEventRepository>())
  }
  bind<IdentifixConfirmedFixRepo>("Identifix") with provider {
    IdentifixConfirmedFixRepo(instance<PullEventRepository>(), instance<IdentifixRepository>())
  }
  // The "Repair" source gets its zip-code decorator through the "ConfirmedFix" tag bound below. A
  // tag mismatch fails when the instance is looked up, not at compile time.
  bind<RepairConfirmedFixRepo>("Repair") with provider {
    RepairConfirmedFixRepo(instance<RepairEstimateRepo>(), instance<ZipCodeUtilConfirmedFixDecorator>("ConfirmedFix"))
  }
  bind<ZipCodeUtilConfirmedFixDecorator>("ConfirmedFix") with provider {
    // ZipCodeUtil and PersistenceService are not bound in this module, so the enclosing container
    // must supply them.
    ZipCodeUtilConfirmedFixDecorator(instance<ZipCodeUtil>(), instance<PersistenceService>())
  }
}
