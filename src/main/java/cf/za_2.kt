package cf

import org.kodein.type.TypeReference

/**
 * Captures the generic type [Any].
 */
class za_2 : TypeReference<Any>()
