package com.jalrirel.android.premiumsell

import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel
import com.jalrirel.android.premiumsell.internal.parseEngagementBloat
import com.jalrirel.android.premiumsell.internal.parseIsPostSell
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

/**
 * The sell page's own objects: what brought the user there and whether it opens on the
 * post-purchase page (both carried in its intent), its view model, and the flag the premium
 * screens share to refresh the user once they come back from the cancellation page.
 */
val premiumSellModule = DI.Module("PremiumSellModule") {
    bind<EngagementBloat>() with activityScopedSingleton { context.intent.parseEngagementBloat(instance()) }
    bind<Boolean>() with activityScopedSingleton { context.intent.parseIsPostSell(instance()) }
    bind<PremiumSellViewModel>() with androidxViewModel {
        PremiumSellViewModel(defaultViewModelDispatcher(), instance(), instance(), LogManager.getLogger(), instance(), instance())
    }
    bind<SharedCancellationVariables>() with singleton { SharedCancellationVariables() }
}
