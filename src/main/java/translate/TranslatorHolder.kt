/*
 * Wraps a fixed list of TypeAttributeTranslator objects given at construction.
 */
package translate

import kotlin.reflect.jvm.internal.impl.types.TypeAttributeTranslator

class TranslatorHolder(val translators: List<TypeAttributeTranslator>)
