/*
 * Declares a hook over class descriptors from Kotlin's internal reflection API that returns extra
 * functions for a given name, constructors, supertypes and nested class names. NoMembers is the
 * implementation that adds nothing.
 */
package scope.filter

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Supplies additional members of a class: functions, constructors, supertypes and function names.
 */
interface MemberProvider {
    /**
     * Takes the function name as well as the class, so functions are asked for one name at a time.
     */
    fun getContributedFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor>

    fun getConstructorDescriptor(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor>

    /**
     * Returns supertypes as KotlinType values rather than descriptors.
     */
    fun getSupertypesDescriptor(classDescriptor: ClassDescriptor): Collection<KotlinType>

    fun getNestedClassNamesDescriptor(classDescriptor: ClassDescriptor): Collection<Name>

    /**
     * Returns an empty list from every method, for use where a class gets no additional members.
     */
    object NoMembers : MemberProvider {
        override fun getContributedFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor> = emptyList()

        override fun getConstructorDescriptor(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor> = emptyList()

        override fun getSupertypesDescriptor(classDescriptor: ClassDescriptor): Collection<KotlinType> = emptyList()

        override fun getNestedClassNamesDescriptor(classDescriptor: ClassDescriptor): Collection<Name> = emptyList()
    }
}
