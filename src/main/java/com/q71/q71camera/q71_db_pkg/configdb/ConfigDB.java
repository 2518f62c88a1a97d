/*
 * Declares a Room database over two entity tables, with one DAO accessor per table. getInstance
 * builds it once with main-thread queries allowed and destructive fallback on version change, then
 * returns that same object on every call.
 */
package com.q71.q71camera.q71_db_pkg.configdb;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.configdb.ConfigGlobalDao;
import app.configdb.ConfigGlobalEntity;
import app.configdb.ConfigJiugeDao;
import app.configdb.ConfigJiugeEntity;

import com.q71.q71camera.q71_main.Q71MainAty;

@Database(entities = {ConfigGlobalEntity.class, ConfigJiugeEntity.class}, version = 1)
public abstract class ConfigDB extends RoomDatabase {
    public static ConfigDB instance;

    abstract public ConfigGlobalDao globalDao();
    abstract public ConfigJiugeDao jiugeDao();

    // Synchronized so only one database is built. ctx and dbName matter only on the first call;
    // later calls ignore them and return the first instance. The application context is passed to
    // Room rather than the activity itself.
    public synchronized static ConfigDB getInstance(Q71MainAty ctx, String dbName){
        if(instance==null){
            instance = Room.databaseBuilder(ctx.getApplicationContext(), ConfigDB.class,dbName)
                    .allowMainThreadQueries()   //允许主线程操作数据库
                    .fallbackToDestructiveMigration() //更新版本，原数据丢弃(清空文件)
                    .addMigrations()
                    .build();
        }
        return instance;
    }
}
