/*
 * Declares the insert and update operations for ConfigJiugeEntity rows.
 */
package app.configdb;

import androidx.room.Insert;
import androidx.room.Update;

public abstract class ConfigJiugeDao {
    @Insert
    public abstract long insert(ConfigJiugeEntity entity);

    @Update
    public abstract int update(ConfigJiugeEntity entity);
}
