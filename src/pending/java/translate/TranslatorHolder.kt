package translate

import kotlin.reflect.jvm.internal.impl.types.v0_2

/**
 * Keeps the list reference exactly as passed; no copy is made.
 */
class TranslatorHolder(val translators: List<v0_2>)
