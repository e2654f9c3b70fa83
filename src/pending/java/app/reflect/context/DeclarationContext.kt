package app.reflect.context

import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.types.d0_2

class DeclarationContext : TypeContext {
    val declarationDescriptor: a_2

    constructor(
        declarationDescriptor: a_2,
        receiverType: d0_2,
        typesProvider: TypeProvider?
    ) : super(receiverType, typesProvider) {
        this.declarationDescriptor = declarationDescriptor
    }

    /**
     * The output shows only the descriptor and does not show the receiver type.
     */
    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
