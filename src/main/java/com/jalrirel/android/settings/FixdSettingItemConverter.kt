/*
 * Maps each setting action to the view that displays it on the settings screen. convert is a
 * single when expression over SettingItemAction with one branch per action and no else, so the
 * compiler requires a branch for every action. Adding an action therefore fails to compile until a
 * view is chosen here. Every branch builds a new view from the given context, except
 * ACTIVATE_PREMIUM, which is obtained through getInstance. Views such as DiyLevelSettingView
 * resolve their own dependencies from the context they receive, so the context passed here must be
 * able to reach a DI container.
 */
package com.jalrirel.android.settings

import android.content.Context

import com.jalrirel.android.settings.data.action.SettingItemAction
import com.jalrirel.android.settings.data.action.SettingItemConverter
import com.jalrirel.android.settings.ui.BaseSettingView
import com.jalrirel.android.settings.ui.activevehicleprotection.ActiveVehicleProtectionSettingView
import com.jalrirel.android.settings.ui.bluetoothtype.ForceBluetoothClassicSettingView
import com.jalrirel.android.settings.ui.currency.CurrencySettingView
import com.jalrirel.android.settings.ui.email.EmailAddressSettingView
import com.jalrirel.android.settings.ui.joinbeta.JoinBetaSettingView
import com.jalrirel.android.settings.ui.logout.LogoutSettingView
import com.jalrirel.android.settings.ui.mileage.MileageUnitSettingsView
import com.jalrirel.android.settings.ui.name.NameSettingView
import com.jalrirel.android.settings.ui.opensourceliscenses.OpenSourceLicensesSettingView
import com.jalrirel.android.settings.ui.password.PasswordSettingView
import com.jalrirel.android.settings.ui.phone.PhoneSettingView
import com.jalrirel.android.settings.ui.privacypolicy.PrivacyPolicySettingView
import com.jalrirel.android.settings.ui.tos.TOSSettingView

class FixdSettingItemConverter : SettingItemConverter {

    override fun convert(context: Context, action: SettingItemAction): BaseSettingView =
            when (action) {
                SettingItemAction.MILEAGE_UNIT -> MileageUnitSettingsView(context)
                SettingItemAction.CURRENCY -> CurrencySettingView(context)
                // The car care preference row is the DIY level view from this package.
                SettingItemAction.CAR_CARE_PREFERENCE -> DiyLevelSettingView(context)
                SettingItemAction.EMAIL_ADDRESS -> EmailAddressSettingView(context)
                SettingItemAction.PASSWORD -> PasswordSettingView(context)
                SettingItemAction.NAME -> NameSettingView(context)
                SettingItemAction.PHONE_NUMBER -> PhoneSettingView(context)
                SettingItemAction.LOGOUT -> LogoutSettingView(context)
                SettingItemAction.BLUETOOTH_TYPE -> ForceBluetoothClassicSettingView(context)
                SettingItemAction.VEHICLE_PROTECTION -> ActiveVehicleProtectionSettingView(context)
                SettingItemAction.BETA -> JoinBetaSettingView(context)
                SettingItemAction.TOS -> TOSSettingView(context)
                SettingItemAction.PRIVACY_POLICY -> PrivacyPolicySettingView(context)
                SettingItemAction.OPEN_SOURCE_LICENSES -> OpenSourceLicensesSettingView(context)
                // Unlike the other branches, this view comes from getInstance rather than a
                // constructor call.
                SettingItemAction.ACTIVATE_PREMIUM -> ActivatePremiumSettingView.getInstance(context)
            }

}
