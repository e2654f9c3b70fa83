/*
 * Lets a caller rewrite the type computed for a class id. Identity returns the computed type
 * unchanged.
 */
package scope.filter

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.SimpleType

interface TypeTransformer {
    fun transformType(classId: ClassId, computedType: SimpleType): SimpleType

    object Identity : TypeTransformer {
        override fun transformType(classId: ClassId, computedType: SimpleType): SimpleType = computedType
    }
}
