/*
 * A TypeContext that also keeps a ClassDescriptor and hands the receiver type and optional
 * TypeProvider to the parent constructor; toString shows the inherited type, then the descriptor.
 */
package app.reflect.context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ClassContext : TypeContext {
    private val classDescriptor: ClassDescriptor

    constructor(
        classDescriptor: ClassDescriptor,
        receiverType: KotlinType,
        typesProvider: TypeProvider?
    ) : super(receiverType, typesProvider) {
        this.classDescriptor = classDescriptor
    }

    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }
}
