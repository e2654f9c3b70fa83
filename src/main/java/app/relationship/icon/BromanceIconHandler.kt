/*
 * Picks the bromance background for relationType 2 and hands any other type to the chain; both
 * sizes split the level into the same three tiers.
 */
package app.relationship.icon

import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship

class BromanceIconHandler : RelationshipIconHandler {
    override fun getIcon(relationship: Relationship, chain: RelationshipIconHandler.Chain): Int {
        if (relationship.relationType == 2) {
            //有关系 0-4为初级，5-8为中级，9+为高级背景
            val icon = when(relationship.relationLevel) {
                in 0..4 -> R.drawable.bg_relationship_bromance
                in 5..8 -> R.drawable.bg_relationship_bromance_5
                else -> R.drawable.bg_relationship_bromance_9
            }
            // Level 3 returns the base drawable, and level 9 or higher returns the _9 one. A
            // negative level misses both ranges and also returns the _9 one.
            return icon
        }
        return chain.getIcon(relationship)
    }

    override fun getLargeIcon(relationship: Relationship, chain: RelationshipIconHandler.Chain): Int {
        if (relationship.relationType == 2) {
            //有关系 0-4为初级，5-8为中级，9+为高级背景
            val icon = when(relationship.relationLevel) {
                in 0..4 -> R.drawable.bg_relationship_bromance_large
                in 5..8 -> R.drawable.bg_relationship_bromance_large_5
                else -> R.drawable.bg_relationship_bromance_large_9
            }
            return icon
        }
        // Non-bromance types continue down the chain with the same relationship.
        return chain.getLargeIcon(relationship)
    }
}
