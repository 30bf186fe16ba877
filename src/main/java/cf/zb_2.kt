package cf

import org.kodein.type.TypeReference

/**
 * Captures the generic type [Any].
 */
class zb_2 : TypeReference<Any>()
