/*
 * When a session starts, ties logging and Mixpanel to the signed-in user. It reports the user id
 * to LogManager, then identifies the Mixpanel user by universalUuid through a small request type,
 * and only then updates the people properties. Those properties cover the id, email, optional
 * name, a staff link and the device id. Logout does nothing.
 */
package com.jalrirel.android.tracking.sessionlisteners

import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.PeopleProp
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionChangeListener
import com.jalrirel.android.session.User
import com.jalrirel.android.session.userId

class MixpanelSessionListener(
    private val device: Device,
    private val mixpanel: Mixpanel,
    private val baseStaffLink: String
) : SessionChangeListener {

    override fun onSession(session: Session) {
        LogManager.instance.onUserId("${session.userId}")
        SessionInitStore().getRequest(session.user).sendToMixpanel(mixpanel)
        mixpanel.setPeoplePropsFromSession(session)
    }

    private fun Mixpanel.setPeoplePropsFromSession(session: Session) {
        updatePeopleProp(PeopleProp.USER_ID, session.userId)
        updatePeopleProp(PeopleProp.EMAIL, session.user.email)
        // A null name is skipped, so any NAME value set earlier stays in place.
        session.user.name?.let { updatePeopleProp(PeopleProp.NAME, it) }
        // With base "x" and user id 42, this stores "x/42". A base that ends in a slash would
        // produce a double slash.
        updatePeopleProp(PeopleProp.STAFF_LINK, "$baseStaffLink/${session.userId}")
        updatePeopleProp(PeopleProp.DEVICE_ID, device.uniqueId)
    }

    override fun onLogout() {}

    /**
     * getRequest always returns Identify, because Identify is the only subtype the sealed class
     * has.
     */
    class SessionInitStore {
        fun getRequest(user: User): SessionInitRequest = user.toIdentifyRequest()

        /**
         * Only universalUuid is used, not the numeric user id.
         */
        private fun User.toIdentifyRequest() = SessionInitRequest.Identify(universalUuid = universalUuid)

        sealed class SessionInitRequest {
            abstract fun sendToMixpanel(mixpanel: Mixpanel)

            data class Identify(
                private val universalUuid: String
            ) : SessionInitRequest() {
                override fun sendToMixpanel(mixpanel: Mixpanel) {
                    mixpanel.identify(universalUuid)
                }
            }
        }
    }
}
