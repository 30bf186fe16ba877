package com.jalrirel.android.deeplink

abstract class SimplePathCheckDeepLink(val path: String) : DeepLink {

    companion object;

    /**
     * Exact, case-sensitive match; a missing or non-string path gives null and never fires.
     */
    final override suspend fun shouldFire(data: Map<String, Any?>): Boolean {
        return getPath(data) == path
    }

    // Branch reports the path under "$deeplink_path"; fall back to a plain "path" entry.
    private fun getPath(data: Map<String, Any?>): String? =
        data["\$deeplink_path"] as? String ?: data["path"] as? String
}
