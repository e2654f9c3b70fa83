/*
 * Room DAO for the per-user publish record, where each operation is returned as an RxJava Single
 * that runs when it is subscribed.
 */
package moment.publish

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.rxjava3.core.Single

@Dao
interface MomentPublishTempDao {

    @Insert
    fun insert(item: MomentPublishTempData): Single<Long>

    @Update
    fun update(item: MomentPublishTempData): Single<Int>

    @Query("DELETE FROM MomentPublishTempData WHERE uid = :uid")
    fun deleteByUid(uid: Long): Single<Int>

    /**
     * If no row exists for uid, Room makes this Single fail with EmptyResultSetException instead
     * of emitting a value.
     */
    @Query("SELECT * FROM MomentPublishTempData WHERE uid = :uid LIMIT 1")
    fun queryByUid(uid: Long): Single<MomentPublishTempData>

}
