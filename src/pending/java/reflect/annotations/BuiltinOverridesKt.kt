/*
 * A callable counts as a builtin override only when it has the builtin annotation flag, is a
 * function, and is either equals with a java.lang.Object first parameter or hashCode or toString
 * taking no parameters.
 */
package reflect.annotations

private fun isObjectMethod(function: FunctionDescriptor): Boolean {
    return when (function.name.b()) {
        "equals" -> function.hasObjectParameter()
        "hashCode", "toString" -> function.valueParameters.isEmpty()
        else -> false
    }
}

private fun FunctionDescriptor.hasObjectParameter(): Boolean {
    // Only the first parameter is inspected; a missing one or a type that is not a ClassifierType
    // yields false.
    val parameterType = valueParameters.firstOrNull()?.type as? ClassifierType ?: return false
    val parameterClassifier = parameterType.classifier
    return parameterClassifier is ClassDescriptor &&
            parameterClassifier.fqName?.asString() == "java.lang.Object"
}

fun CallableDescriptor.isBuiltinOverride(): Boolean {
    return annotations.hasBuiltinAnnotation &&
            this is FunctionDescriptor &&
            isObjectMethod(this)
}
