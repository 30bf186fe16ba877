/*
 * Binds ZipCodeUtil to one Impl that keeps user-entered zip codes through persistence and asks the
 * phone's location for the rest.
 */
package com.jalrirel.android.zipcode

import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.permission.PermissionChecker
import com.jalrirel.android.utils.ZipCodeUtil.LocationManagerImpl
import java.util.Locale
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

/** The zip code that settings and the repair cost pages read; the phone's location is the fallback. */
val zipCodeModule = DI.Module("ZipCodeModule") {
    bind<ZipCodeUtil>() with singleton {
        val context: Context = instance()
        // The first instance() supplies the PersistenceService. The phone side gets a permission
        // checker, the system LocationManager and a Geocoder from the same Context, with the
        // default locale read once when the singleton is made.
        ZipCodeUtil.Impl(
            instance(),
            LocationManagerImpl(
                PermissionChecker(context),
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager,
                Geocoder(context, Locale.getDefault()),
                LogManager.getLogger(),
            ),
        )
    }
}
