/*
 * Picks the bestie background for a relationship whose relationType is 3, in a normal and a large
 * size, and passes every other type on through the chain.
 */
package app.relationship.icon

import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship

class BestieIconHandler : RelationshipIconHandler {
    override fun getIcon(relationship: Relationship, chain: RelationshipIconHandler.Chain): Int {
        if (relationship.relationType == 3) {
            //有关系 0-4为初级，5-8为中级，9+为高级背景
            val icon = when(relationship.relationLevel) {
                in 0..4 -> R.drawable.bg_relationship_bestie
                in 5..8 -> R.drawable.bg_relationship_bestie_5
                else -> R.drawable.bg_relationship_bestie_9
            }
            // Level 6 falls in 5..8 and gives the _5 drawable, while a negative level matches
            // neither range and lands on the _9 one.
            return icon
        }
        // Any other type goes to the next handler in the chain, which returns 0 when none is left.
        return chain.getIcon(relationship)
    }

    override fun getLargeIcon(relationship: Relationship, chain: RelationshipIconHandler.Chain): Int {
        if (relationship.relationType == 3) {
            //有关系 0-4为初级，5-8为中级，9+为高级背景
            val icon = when(relationship.relationLevel) {
                in 0..4 -> R.drawable.bg_relationship_bestie_large
                in 5..8 -> R.drawable.bg_relationship_bestie_large_5
                else -> R.drawable.bg_relationship_bestie_large_9
            }
            return icon
        }
        return chain.getLargeIcon(relationship)
    }
}
