/*
 * Wraps a ClassDescriptor as a TypeProvider whose type is the descriptor's default type; equality
 * and hash code use only the descriptor. A null parent makes the wrapper its own parent.
 */
package app.reflect.context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class ClassTypeWrapper(
    final override val classDescriptor: ClassDescriptor, parent: ClassTypeWrapper?
) : TypeProvider, ClassDescriptorHolder {

    override val type: SimpleType
        get() = classDescriptor.defaultType

    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassTypeWrapper)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{$type}"
    }

    private val parent: ClassTypeWrapper = parent ?: this
    private val descriptor: ClassDescriptor = classDescriptor

}
