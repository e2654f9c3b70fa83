/*
 * Decides, for each class and function descriptor, whether the function is visible. AllVisible
 * accepts every function, and NonAnnotated rejects functions annotated with the name from
 * InterpreterAnnotations.
 */
package scope.filter

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

interface FunctionFilter {
    fun isFunctionVisible(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean

    object AllVisible : FunctionFilter {
        /**
         * Returns true whatever class or function is passed, so no function is hidden.
         */
        override fun isFunctionVisible(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor) = true
    }

    /** Hides functions that carry the filtered annotation. */
    object NonAnnotated : FunctionFilter {
        override fun isFunctionVisible(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor) =
                !functionDescriptor.annotations.hasAnnotation(InterpreterAnnotations.filteredAnnotationName())
    }
}
