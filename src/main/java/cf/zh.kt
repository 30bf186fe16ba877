package cf

import org.kodein.type.TypeReference

/**
 * Captures the generic type [Any].
 */
class zh : TypeReference<Any>()
