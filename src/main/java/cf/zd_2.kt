package cf

import org.kodein.type.TypeReference

/**
 * Captures the generic type [Any].
 */
class zd_2 : TypeReference<Any>()
