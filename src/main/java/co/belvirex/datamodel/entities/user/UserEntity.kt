package co.belvirex.datamodel.entities.user

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A signed-in user of one app; id 0 means not yet stored. */
@Entity
data class UserEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val appId: String?,
    val email: String?,
)
