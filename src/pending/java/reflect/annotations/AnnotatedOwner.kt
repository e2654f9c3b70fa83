/*
 * Finds the first annotation whose classId.b() equals fqName, or null when none match.
 */
package reflect.annotations

import kotlin.reflect.jvm.internal.impl.name.FqName

interface AnnotatedOwner : Annotated {
    fun findAnnotation(fqName: FqName): AnnotationInstance? {
        return annotations.find { it.classId?.b() == fqName }
    }
}
