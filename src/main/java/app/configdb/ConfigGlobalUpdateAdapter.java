/*
 * Supplies Room's update or delete statement and its bindings, selected by entityType: 0 and 1
 * update the two config tables, 2 deletes and 3 updates an XXHZBEntity row, 4 deletes and any
 * other value updates a YHQBEntity row. The numbering differs from the insert adapter, where 2
 * means an XXHZBEntity insert and every other value above 1 a YHQBEntity insert. Each update sets
 * every column and finds the row by the entity's key, which is bound a second time as the last
 * parameter.
 */
package app.configdb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.CouponEntry;
import messagebox.data.MessageRecord;

public final class ConfigGlobalUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   // selects the entity table and the update or delete statement
   public final int entityType;

   public ConfigGlobalUpdateAdapter(RoomDatabase database, int entityType) {
      super(database);
      this.entityType = entityType;
   }

   @Override
   public String createQuery() {
      String sql;
      switch(this.entityType) {
      case 0:
         // The key is both set and matched, and bind passes the same entity key for both, so only
         // the value of an existing row changes; an absent key updates nothing.
         sql = "UPDATE OR ABORT `ConfigGlobalEntity` SET `q71key` = ?,`q71value` = ? WHERE `q71key` = ?";
         break;
      case 1:
         sql = "UPDATE OR ABORT `ConfigJiugeEntity` SET `q71key` = ?,`q71value` = ? WHERE `q71key` = ?";
         break;
      case 2:
         // Delete statements bind only the key, so the rest of the item is ignored.
         sql = "DELETE FROM `XXHZBEntity` WHERE `xxbh` = ?";
         break;
      case 3:
         sql = "UPDATE OR ABORT `XXHZBEntity` SET `xxbh` = ?,`yhm` = ?,`xxjsrqsj` = ?,`xxbt` = ?,`xxnr` = ?,`isRead` = ? WHERE `xxbh` = ?";
         break;
      case 4:
         sql = "DELETE FROM `YHQBEntity` WHERE `jym` = ?";
         break;
      default:
         // Reached for entityType 5 or any value outside 0 to 4.
         sql = "UPDATE OR ABORT `YHQBEntity` SET `jym` = ?,`yhqlx` = ?,`dqrq` = ?,`hasNotifyJjdq1st` = ?,`hasNotifyJjdq2nd` = ? WHERE `jym` = ?";
      }

      return sql;
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object item) {
      switch(this.entityType) {
      case 0: {
         ConfigGlobalEntity entity = (ConfigGlobalEntity)item;
         if (entity.key == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(1, entity.key);
         }

         if (entity.value == null) {
            statement.bindNull(2);
         } else {
            statement.bindString(2, entity.value);
         }

         // Third parameter is the WHERE key; a null key binds NULL, and since = NULL is never true
         // in SQL, no row matches.
         if (entity.key == null) {
            statement.bindNull(3);
         } else {
            statement.bindString(3, entity.key);
         }
         break;
      }
      case 1: {
         ConfigJiugeEntity entity = (ConfigJiugeEntity)item;
         if (entity.key == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(1, entity.key);
         }

         if (entity.value == null) {
            statement.bindNull(2);
         } else {
            statement.bindString(2, entity.value);
         }

         if (entity.key == null) {
            statement.bindNull(3);
         } else {
            statement.bindString(3, entity.key);
         }
         break;
      }
      case 2: {
         MessageRecord entity = (MessageRecord)item;
         if (entity.xxbh == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(1, entity.xxbh);
         }
         break;
      }
      case 3: {
         MessageRecord entity = (MessageRecord)item;
         if (entity.xxbh == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(1, entity.xxbh);
         }

         if (entity.yhm == null) {
            statement.bindNull(2);
         } else {
            statement.bindString(2, entity.yhm);
         }

         statement.bindLong(3, entity.xxjsrqsj);
         if (entity.xxbt == null) {
            statement.bindNull(4);
         } else {
            statement.bindString(4, entity.xxbt);
         }

         if (entity.xxnr == null) {
            statement.bindNull(5);
         } else {
            statement.bindString(5, entity.xxnr);
         }

         statement.bindLong(6, (long)(entity.isRead ? 1 : 0));
         // xxbh goes in again as parameter 7 for the WHERE clause.
         if (entity.xxbh == null) {
            statement.bindNull(7);
         } else {
            statement.bindString(7, entity.xxbh);
         }
         break;
      }
      case 4: {
         CouponEntry entity = (CouponEntry)item;
         if (entity.jym == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(1, entity.jym);
         }
         break;
      }
      default: {
         CouponEntry entity = (CouponEntry)item;
         if (entity.jym == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(1, entity.jym);
         }

         if (entity.yhqlx == null) {
            statement.bindNull(2);
         } else {
            statement.bindString(2, entity.yhqlx);
         }

         statement.bindLong(3, entity.dqrq);
         statement.bindLong(4, (long)(entity.hasNotifyJjdq1st ? 1 : 0));
         statement.bindLong(5, (long)(entity.hasNotifyJjdq2nd ? 1 : 0));
         // jym goes in again as parameter 6 for the WHERE clause.
         if (entity.jym == null) {
            statement.bindNull(6);
         } else {
            statement.bindString(6, entity.jym);
         }
      }
      }

   }
}
