/*
 * Pairs a list of items with one multi-item adapter view type.
 */
package app.adapter.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

class ItemGroup<T>(val data: List<T>, override val itemType: Int): MultiItemEntity {
    companion object;
}
