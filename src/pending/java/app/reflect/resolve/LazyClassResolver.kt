/*
 * Turns a Java class model into a Kotlin class descriptor. Nested classes resolve their outer
 * class first, recursing up the outer chain.
 */
package app.reflect.resolve

import structure.JavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind

/**
 * Source classes come from the resolver cache, nested classes from the scope of their
 * outer class, all others from the fragment of their parent package.
 */
class LazyClassResolver(
    val packageFragmentProvider: LazyJavaPackageFragmentProvider,
    private val javaResolverCache: kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
) {

    public fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName

        // The cache result is returned as is, null included, and a nested source class also takes
        // this path.
        if (fqName != null && javaClass.lightClassOriginKind === LightClassOriginKind.SOURCE) {
            return javaResolverCache.getClassResolvedFromSource(fqName)
        }

        val parentJavaClass = javaClass.outerClass
        if (parentJavaClass != null) {
            // For A.B.C, resolving C resolves B, which resolves A. Each level then looks up its
            // own name in its parent's inner-classes scope.
            val parent = resolveClass(parentJavaClass)
            if (parent != null) {
                val parentScope = parent.unsubstitutedInnerClassesScope
                val`package` = parentScope?.getContributedClassifier(
                    javaClass.getName(),
                    NoLookupLocation.FROM_JAVA_LOADER
                )
                // A null scope or any result other than a ClassDescriptor yields null.
                return if (`package` is ClassDescriptor) {
                    `package` as ClassDescriptor?
                } else null
            }

            // If the outer class cannot be resolved, the nested class resolves to null without a
            // package lookup.
            return null
        }

        // A top-level class without a qualified name has no package to search.
        if (fqName === null) {
            return null
        }

        val parentPackage = fqName.parent()
        // Only the first fragment of the parent package is searched, for example a.b for a.b.C. If
        // there is no fragment, the result is null.
        return (packageFragmentProvider.getPackageFragments(parentPackage).firstOrNull() as LazyJavaPackageFragment?)?.findClassifierByJavaClass(
            javaClass
        )
    }
}
