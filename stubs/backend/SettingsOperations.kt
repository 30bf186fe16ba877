// Part of the app's backend stand-in (see Backend.kt): the settings part's operations, the user
// changing their own account.
package stubs.backend

val settingsGraphQlOperations: Map<String, GraphQlCall.() -> Map<String, Any?>> = mapOf(
    "UpdateUser" to {
        mapOf(
            "updateUser" to updateUser(variables.obj("input")),
            "updateDevice" to updateDevice(variables.obj("updateDeviceInput2")),
        )
    },
    "DeleteUser" to { mapOf("deleteUser" to deleteUser(variables.obj("input"))) },
)

/** Changes the fields that the params hold (absent ones stay) on the session's own user. */
private fun GraphQlCall.updateUser(input: Map<String, Any?>): Map<String, Any?> {
    val user = ownUser(input["uuid"] == null || input["uuid"] == user?.universalUuid)
    val params = input.obj("params")
    if ("name" in params) user.name = params["name"] as String?
    if ("phoneNumber" in params) user.phoneNumber = params["phoneNumber"] as String?
    if ("language" in params) user.language = params["language"] as String?
    if ("country" in params) user.country = params["country"] as String?
    (params["email"] as String?)?.lowercase()?.let { email ->
        if (email != user.email && email in state.users) throw BackendError("Email has already been taken")
        state.users.remove(user.email)
        user.email = email
        state.users[email] = user
    }
    return mapOf("user" to userFragment(user), "uso" to user.uso)
}

/** Deletes the session's own user with its sessions and devices. */
private fun GraphQlCall.deleteUser(input: Map<String, Any?>): Map<String, Any?> {
    val user = ownUser((input["id"] as Number?)?.toInt() == user?.id)
    state.users.remove(user.email)
    state.sessions.values.removeAll { it == user.id }
    state.devices.values.removeAll { it["userId"] == user.id }
    return mapOf("status" to "deleted")
}

private fun GraphQlCall.ownUser(isOwn: Boolean): BackendState.User {
    val user = user ?: throw BackendError("Not authenticated")
    if (!isOwn) throw BackendError("Not permitted")
    return user
}
