/*
 * Declares the insert and update operations for ConfigGlobalEntity rows.
 */
package app.configdb;

import androidx.room.Insert;
import androidx.room.Update;

public abstract class ConfigGlobalDao {
    @Insert
    public abstract long insert(ConfigGlobalEntity entity);

    @Update
    public abstract int update(ConfigGlobalEntity entity);
}
