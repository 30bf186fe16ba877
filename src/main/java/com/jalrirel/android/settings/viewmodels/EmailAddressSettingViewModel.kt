/*
 * Shows the signed-in user's email address and staff flag on the email settings screen. The caller
 * must call init, which reads the cached session and posts a State. If there is no session,
 * nothing is posted and stateLD stays empty.
 */
package com.jalrirel.android.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.session.SessionClient
import kotlinx.coroutines.CoroutineDispatcher

class EmailAddressSettingViewModel(
    private val graphql: GraphQlClient,
    private val sessionClient: SessionClient,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    val stateLD: LiveData<State>
        get() = mutableStateLD

    private val mutableStateLD = MutableLiveData<State>()
    private val mutableEventLD = MutableLiveData<Any?>()

    private fun setState(state: State) {
        mutableStateLD.postValue(state)
    }

    fun init() {
        val currentSession = sessionClient.cachedSession ?: return
        // The staff flag is always passed here, so the false default applies only to State objects
        // built elsewhere.
        setState(State(currentSession.user.email, currentSession.user.isStaff()))
    }

    data class State(
        val currentEmailAddress: String,
        val isStaff: Boolean = false
    )
}
