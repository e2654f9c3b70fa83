/*
 * Picks the confidant background for relationType 7 by both level tier and relationGender, in a
 * normal and a large size; other types fall through to the chain.
 */
package app.relationship.icon

import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship

class ConfidantIconHandler : RelationshipIconHandler {
    override fun getIcon(relationship: Relationship, chain: RelationshipIconHandler.Chain): Int {
        if (relationship.relationType == 7) {
            //有关系 0-4为初级，5-8为中级，9+为高级背景
            val icon = when(relationship.relationLevel) {
                in 0..4 -> if (relationship.relationGender == 2) R.drawable.bg_relationship_confidant_female else R.drawable.bg_relationship_confidant_male
                in 5..8 -> if (relationship.relationGender == 2) R.drawable.bg_relationship_confidant_female_5 else R.drawable.bg_relationship_confidant_male_5
                else -> if (relationship.relationGender == 2) R.drawable.bg_relationship_confidant_female_9 else R.drawable.bg_relationship_confidant_male_9
            }
            // Only relationGender 2 selects the female drawables, and any other value selects the
            // male set. For example, gender 2 at level 7 gives bg_relationship_confidant_female_5.
            return icon
        }
        // Types other than 7 go on to the next handler.
        return chain.getIcon(relationship)
    }

    override fun getLargeIcon(relationship: Relationship, chain: RelationshipIconHandler.Chain): Int {
        if (relationship.relationType == 7) {
            //有关系 0-4为初级，5-8为中级，9+为高级背景
            val icon = when(relationship.relationLevel) {
                in 0..4 -> if (relationship.relationGender == 2) R.drawable.bg_relationship_confidant_female_large else R.drawable.bg_relationship_confidant_male_large
                in 5..8 -> if (relationship.relationGender == 2) R.drawable.bg_relationship_confidant_female_large_5 else R.drawable.bg_relationship_confidant_male_large_5
                else -> if (relationship.relationGender == 2) R.drawable.bg_relationship_confidant_female_large_9 else R.drawable.bg_relationship_confidant_male_large_9
            }
            // The large variant uses the same tiers and gender test, so gender 1 at level 12 gives
            // bg_relationship_confidant_male_large_9.
            return icon
        }
        return chain.getLargeIcon(relationship)
    }
}
