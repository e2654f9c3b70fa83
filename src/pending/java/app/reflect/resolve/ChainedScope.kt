package app.reflect.resolve

import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.r0
import kotlin.reflect.jvm.internal.impl.name.f_2

/**
 * Forwards every call to each scope in [inner], in order; name lists are concatenated.
 */
class ChainedScope(
    private val inner: List<DescriptorScope>
) : DescriptorScope {

    /**
     * Each scope appends into the same result in list order. Nothing is de-duplicated, and an
     * empty list leaves result untouched.
     */
    override fun collectFunctions(
        thisDescriptor: d_2,
        name: f_2,
        result: MutableCollection<r0>
    ) {
        for (scope in inner) {
            scope.collectFunctions(thisDescriptor, name, result)
        }
    }

    override fun collectProperties(
        thisDescriptor: d_2,
        name: f_2,
        result: MutableCollection<r0>
    ) {
        for (scope in inner) {
            scope.collectProperties(thisDescriptor, name, result)
        }
    }

    /**
     * Names are concatenated without removing duplicates. For example, [a, b] and [b] give [a, b,
     * b], and no scopes gives an empty list.
     */
    override fun getFunctionNames(thisDescriptor: d_2): List<f_2> {
        val allFunctionNames = ArrayList<f_2>()

        for (scope in inner) {
            allFunctionNames.addAll(scope.getFunctionNames(thisDescriptor))
        }

        return allFunctionNames
    }

    override fun getVariableNames(thisDescriptor: d_2): List<f_2> {
        val allVariableNames = ArrayList<f_2>()

        for (scope in inner) {
            allVariableNames.addAll(scope.getVariableNames(thisDescriptor))
        }

        return allVariableNames
    }

    override fun collectDescriptors(thisDescriptor: d_2, result: MutableList<c_2>) {
        for (scope in inner) {
            scope.collectDescriptors(thisDescriptor, result)
        }
    }
}
