/*
 * Defines a handler that either returns a drawable for a relationship it recognises or hands it on
 * to the Chain passed in.
 */
package app.relationship.icon

import com.dratavan.xchat_android_core.room.relationship.bean.Relationship

interface RelationshipIconHandler {

    interface Chain {
        fun getIcon(relationship: Relationship):Int

        fun getLargeIcon(relationship: Relationship):Int
    }

    fun getIcon(relationship: Relationship, chain: Chain):Int

    fun getLargeIcon(relationship: Relationship, chain: Chain):Int
}
