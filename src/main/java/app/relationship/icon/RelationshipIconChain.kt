/*
 * Runs a fixed handler list in the order Lover, Bromance, Bestie, teacher-student, Confidant,
 * passing itself so that each handler that declines can call back for the next one.
 */
package app.relationship.icon

import com.dratavan.xchat_android_core.room.relationship.bean.Relationship

class RelationshipIconChain : RelationshipIconHandler.Chain {

    companion object {
        private val handlers = listOf( LoverIconHandler(),
            BromanceIconHandler(),
            BestieIconHandler(),
            TeacherStudentIconHandler(),
            ConfidantIconHandler() )
    }

    /**
     * This index is never reset, so each lookup needs a new chain; once it passes the last
     * handler, both methods return 0.
     */
    private var index = 0
    override fun getIcon(relationship: Relationship): Int {
        return if (index >= handlers.size)
            0
        else
            handlers[index++].getIcon(relationship, this)
    }

    override fun getLargeIcon(relationship: Relationship): Int {
        return if (index >= handlers.size)
            0
        else
            handlers[index++].getLargeIcon(relationship, this)

    }
}
