package cf

import org.kodein.type.TypeReference

/**
 * Captures the generic type [Any].
 */
class zc_2 : TypeReference<Any>()
