package app.configdb;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the ConfigJiugeEntity table: q71key (TEXT NOT NULL, primary key) and q71value (TEXT).
 */
@Entity
public class ConfigJiugeEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "q71key")
    public String key;

    @ColumnInfo(name = "q71value")
    public String value;

    public ConfigJiugeEntity(@NonNull String key, String value) {
        this.key = key;
        this.value = value;
    }
}
