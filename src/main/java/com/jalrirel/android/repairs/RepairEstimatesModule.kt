/*
 * Wires the repair-estimate stack into Kodein: the untagged RepairEstimateRepo is a
 * TrackingEstimateRepo around the "Composite" repo, which is built from the "Network" repo and the
 * shared RepairCache. Only the cache is a singleton; each other binding builds a new instance per
 * lookup.
 */
package com.jalrirel.android.repairs

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import com.jalrirel.android.repairs.internal.CompositeRepairEstimateRepo
import com.jalrirel.android.repairs.internal.NetworkRepairEstimateRepo
import com.jalrirel.android.repairs.internal.RepairApi
import com.jalrirel.android.repairs.internal.RepairCache
import com.jalrirel.android.repairs.internal.TrackingEstimateRepo
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import java.util.Locale

@SuppressLint("ConstantLocale")
val RepairEstimatesModule = DI.Module(name = "RepairEstimatesModule") {
  bind<RepairApi>() with provider {
    // The Retrofit argument comes from the binding tagged "ApiRetrofit".
    RepairApi(instance(tag = "ApiRetrofit"))
  }

  bind<LocationManager>() with provider {
    instance<Context>().getSystemService(Context.LOCATION_SERVICE) as LocationManager
  }

  bind<Geocoder>() with provider {
    // Being a provider, each Geocoder takes the default locale current when it is built.
    Geocoder(instance(), Locale.getDefault())
  }

  bind<RepairCache>() with singleton {
    // A singleton, so every composite repo built below shares one cache.
    RepairCache.Impl()
  }

  bind<NetworkRepairEstimateRepo>("Network") with provider {
    NetworkRepairEstimateRepo(instance())
  }

  bind<RepairEstimateRepo>("Composite") with provider {
    CompositeRepairEstimateRepo(
      network = instance(tag = "Network"),
      cache = instance()
    )
  }

  // Untagged, so a plain RepairEstimateRepo lookup gets the tracking layer.
  bind<RepairEstimateRepo>() with provider {
    TrackingEstimateRepo(
      mixpanel = instance(),
      delegate = instance(tag = "Composite")
    )
  }
}
