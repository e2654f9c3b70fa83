/*
 * Picks the teacher-student background for relationType 4 or 5, which share one set of drawables
 * in a normal and a large size, and sends other types on through the chain.
 */
package app.relationship.icon

import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship

class TeacherStudentIconHandler : RelationshipIconHandler {
    override fun getIcon(relationship: Relationship, chain: RelationshipIconHandler.Chain): Int {
        if (relationship.relationType == 4 || relationship.relationType == 5) {
            //有关系 0-4为初级，5-8为中级，9+为高级背景
            val icon = when(relationship.relationLevel) {
                in 0..4 -> R.drawable.bg_relationship_teacher_student
                in 5..8 -> R.drawable.bg_relationship_teacher_student_5
                else -> R.drawable.bg_relationship_teacher_student_9
            }
            // Level 8 gives the _5 drawable and level 9 the _9 one. A negative level misses both
            // ranges and also gives _9.
            return icon
        }
        return chain.getIcon(relationship)
    }

    override fun getLargeIcon(relationship: Relationship, chain: RelationshipIconHandler.Chain): Int {
        if (relationship.relationType == 4 || relationship.relationType == 5) {
            //有关系 0-4为初级，5-8为中级，9+为高级背景
            val icon = when(relationship.relationLevel) {
                in 0..4 -> R.drawable.bg_relationship_teacher_student_large
                in 5..8 -> R.drawable.bg_relationship_teacher_student_large_5
                else -> R.drawable.bg_relationship_teacher_student_large_9
            }
            return icon
        }
        // Any type other than 4 or 5 moves on to the next handler.
        return chain.getLargeIcon(relationship)
    }
}
