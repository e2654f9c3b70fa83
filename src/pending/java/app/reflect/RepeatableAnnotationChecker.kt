/*
 * Checks whether a compiled Kotlin class carries the Repeatable annotation by passing its class
 * annotations through a visitor that sets a shared boolean flag. hasRepeatableAnnotation creates
 * the flag as false, lets loadClassAnnotations walk the annotations, and reads the flag afterward,
 * so the result is only known once that call returns.
 */
package app.reflect

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.SpecialJvmAnnotations
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId

/**
 * 可重复注解检查器
 */
object RepeatableAnnotationChecker {

    /**
     * ClassId for the top-level Repeatable name defined in JvmAnnotationNames.
     */
    val repeatableAnnotationId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    val annotationClassIds: Set<ClassId> =
        listOf(
            JvmAnnotationNames.METADATA_FQ_NAME,
            JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
            JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
            JvmAnnotationNames.TARGET_ANNOTATION,
            JvmAnnotationNames.RETENTION_ANNOTATION,
            JvmAnnotationNames.DOCUMENTED_ANNOTATION
        ).map { ClassId.topLevel(it) }.toSet()

    fun hasRepeatableAnnotation(klass: KotlinJvmBinaryClass): Boolean {
        val result = Ref.BooleanRef()
        klass.loadClassAnnotations(RepeatableAnnotationVisitor(result), null)
        return result.element
    }

    /**
     * 遇到目标注解时置位标记
     */
    class RepeatableAnnotationVisitor(private val ref: Ref.BooleanRef) : KotlinJvmBinaryClass.AnnotationVisitor {
        override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
            if (classId == SpecialJvmAnnotations.JAVA_LANG_ANNOTATION_REPEATABLE) {
                ref.element = true
            }
            // Returning null skips the annotation's arguments, because only its class id is
            // needed.
            return null
        }

        override fun visitEnd() {}
    }
}
