package app.reflect

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.s0_2
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.r_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.o_2
import kotlin.reflect.jvm.internal.impl.name.ClassId

/**
 * 可重复注解检查器
 */
object RepeatableAnnotationChecker {

    val repeatableAnnotationId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    val annotationClassIds: Set<ClassId> =
        listOf(
            JvmAnnotationNames.a,
            JvmAnnotationNames.k,
            JvmAnnotationNames.l,
            JvmAnnotationNames.d,
            JvmAnnotationNames.f,
            JvmAnnotationNames.i
        ).map { ClassId.topLevel(it) }.toSet()

    fun hasRepeatableAnnotation(klass: o_2): Boolean {
        val result = Ref.BooleanRef()
        klass.c(RepeatableAnnotationVisitor(result), null)
        return result.element
    }

    /**
     * 遇到目标注解时置位标记
     */
    class RepeatableAnnotationVisitor(private val ref: Ref.BooleanRef) : o_2.c_2 {
        override fun c(classId: ClassId, source: s0_2): o_2.a_2? {
            if (classId == r_2.a.a()) {
                ref.element = true
            }
            return null
        }

        override fun a() {}
    }
}
