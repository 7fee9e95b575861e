/*
 * Suspend DAO for stored users, looked up by the pair of app id and email.
 */
package co.belvirex.datamodel.daos.user

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import co.belvirex.datamodel.entities.user.UserEntity

@Dao
abstract class UserDao {
    /**
     * An entity with id 0 gets a new generated id, which is returned. An existing id makes REPLACE
     * delete that row and insert this one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(entity: UserEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(vararg entity: UserEntity)

    @Delete
    abstract suspend fun delete(entity: UserEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun update(entity: UserEntity)

    /**
     * A null appId or email compares as SQL NULL, which matches no row, so the result is null.
     */
    @Query("SELECT * FROM UserEntity WHERE appId = :appId AND email = :email")
    abstract suspend fun getUserByAppIdAndEmail(appId: String?, email: String?): UserEntity?
}
