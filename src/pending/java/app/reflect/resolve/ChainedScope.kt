/*
 * Presents several descriptor scopes as one. The collect methods share one result collection
 * across the inner scopes, so later scopes append after earlier ones. The name getters build a
 * fresh list on each call.
 */
package app.reflect.resolve

import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Forwards every call to each scope in [inner], in order; name lists are concatenated.
 */
class ChainedScope(
    private val inner: List<DescriptorScope>
) : DescriptorScope {

    override fun collectFunctions(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<SimpleFunctionDescriptor>
    ) {
        // Each scope adds into the shared result. Matches found by more than one scope are all
        // kept, and an empty inner list leaves result unchanged.
        for (scope in inner) {
            scope.collectFunctions(thisDescriptor, name, result)
        }
    }

    override fun collectProperties(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<SimpleFunctionDescriptor>
    ) {
        for (scope in inner) {
            scope.collectProperties(thisDescriptor, name, result)
        }
    }

    /**
     * Names are not deduplicated. For example, scopes reporting [foo] and [foo, bar] give [foo,
     * foo, bar].
     */
    override fun getFunctionNames(thisDescriptor: ClassDescriptor): List<Name> {
        val allFunctionNames = ArrayList<Name>()

        for (scope in inner) {
            allFunctionNames.addAll(scope.getFunctionNames(thisDescriptor))
        }

        return allFunctionNames
    }

    /**
     * Uses the same concatenation as getFunctionNames, in inner-list order, so it has no
     * deduplication either.
     */
    override fun getVariableNames(thisDescriptor: ClassDescriptor): List<Name> {
        val allVariableNames = ArrayList<Name>()

        for (scope in inner) {
            allVariableNames.addAll(scope.getVariableNames(thisDescriptor))
        }

        return allVariableNames
    }

    override fun collectDescriptors(thisDescriptor: ClassDescriptor, result: MutableList<ClassConstructorDescriptor>) {
        for (scope in inner) {
            scope.collectDescriptors(thisDescriptor, result)
        }
    }
}
