/*
 * A TypeContext that carries a public CallableDescriptor and passes the receiver type and optional
 * TypeProvider to the parent constructor; its toString shows only the descriptor.
 */
package app.reflect.context

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class DeclarationContext : TypeContext {
    val declarationDescriptor: CallableDescriptor

    constructor(
        declarationDescriptor: CallableDescriptor,
        receiverType: KotlinType,
        typesProvider: TypeProvider?
    ) : super(receiverType, typesProvider) {
        this.declarationDescriptor = declarationDescriptor
    }

    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
