package scope.filter

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.r0
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.d0_2

/**
 * Supplies additional members of a class: functions, constructors, supertypes and function names.
 */
interface MemberProvider {
    /**
     * Called once per function name; an empty collection means no extra functions under that name.
     */
    fun getContributedFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<r0>

    fun getConstructorDescriptor(classDescriptor: ClassDescriptor): Collection<c_2>

    fun getSupertypesDescriptor(classDescriptor: ClassDescriptor): Collection<d0_2>

    fun getNestedClassNamesDescriptor(classDescriptor: ClassDescriptor): Collection<Name>

    /**
     * Contributes nothing: every lookup returns an empty list, so callers can use it wherever a
     * class gets no extra members.
     */
    object NoMembers : MemberProvider {
        override fun getContributedFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<r0> = emptyList()

        override fun getConstructorDescriptor(classDescriptor: ClassDescriptor): Collection<c_2> = emptyList()

        override fun getSupertypesDescriptor(classDescriptor: ClassDescriptor): Collection<d0_2> = emptyList()

        override fun getNestedClassNamesDescriptor(classDescriptor: ClassDescriptor): Collection<Name> = emptyList()
    }
}
