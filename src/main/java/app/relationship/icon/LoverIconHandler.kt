/*
 * Picks the lover background for relationType 1, in a normal and a large size, and hands any other
 * type to the next handler in the chain.
 */
package app.relationship.icon

import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship

class LoverIconHandler : RelationshipIconHandler {
    override fun getIcon(relationship: Relationship, chain: RelationshipIconHandler.Chain): Int {
        if (relationship.relationType == 1) {
            //有关系 0-4为初级，5-8为中级，9+为高级背景
            val icon = when(relationship.relationLevel) {
                in 0..4 -> R.drawable.bg_relationship_lover
                in 5..8 -> R.drawable.bg_relationship_lover_5
                else -> R.drawable.bg_relationship_lover_9
            }
            // Level 4 is still the base tier and level 5 starts the _5 tier, while levels above 8
            // or below 0 use _9.
            return icon
        }
        return chain.getIcon(relationship)
    }

    override fun getLargeIcon(relationship: Relationship, chain: RelationshipIconHandler.Chain): Int {
        if (relationship.relationType == 1) {
            //有关系 0-4为初级，5-8为中级，9+为高级背景
            val icon = when(relationship.relationLevel) {
                in 0..4 -> R.drawable.bg_relationship_couple_large
                in 5..8 -> R.drawable.bg_relationship_couple_large_5
                else -> R.drawable.bg_relationship_couple_large_9
            }
            // The large size draws on the couple drawables rather than the lover ones, with the
            // same three tiers.
            return icon
        }
        return chain.getLargeIcon(relationship)
    }
}
