package cf

import org.kodein.type.TypeReference

/**
 * Captures the generic type [Any].
 */
class z2_2 : TypeReference<Any>()
