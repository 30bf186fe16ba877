package cf

import org.kodein.type.TypeReference

/**
 * Captures the generic type [Any].
 */
class z3_2 : TypeReference<Any>()
