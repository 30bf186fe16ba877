package cf

import org.kodein.type.TypeReference

/**
 * Captures the generic type [Any].
 */
class ze_2 : TypeReference<Any>()
