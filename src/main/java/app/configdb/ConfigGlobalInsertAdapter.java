/*
 * Supplies Room's insert statement and parameter binding for one of four tables, chosen by the
 * entityType fixed at construction: 0 ConfigGlobalEntity, 1 ConfigJiugeEntity, 2 XXHZBEntity from
 * a MessageRecord, and any other value YHQBEntity from a CouponEntry. createQuery and bind switch
 * on the same value, so the placeholders and the bound fields line up in every case.
 */
package app.configdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.CouponEntry;
import messagebox.data.MessageRecord;

public final class ConfigGlobalInsertAdapter extends EntityInsertionAdapter {
   // selects the entity table this adapter writes to
   public final int entityType;

   public ConfigGlobalInsertAdapter(RoomDatabase database, int entityType) {
      super(database);
      this.entityType = entityType;
   }

   @Override
   public String createQuery() {
      String sql;
      switch(this.entityType) {
      case 0:
         // OR ABORT makes an insert with an existing primary key fail instead of replacing the
         // row.
         sql = "INSERT OR ABORT INTO `ConfigGlobalEntity` (`q71key`,`q71value`) VALUES (?,?)";
         break;
      case 1:
         sql = "INSERT OR ABORT INTO `ConfigJiugeEntity` (`q71key`,`q71value`) VALUES (?,?)";
         break;
      case 2:
         sql = "INSERT OR ABORT INTO `XXHZBEntity` (`xxbh`,`yhm`,`xxjsrqsj`,`xxbt`,`xxnr`,`isRead`) VALUES (?,?,?,?,?,?)";
         break;
      default:
         // Any entityType other than 0, 1 or 2 lands here, for example 3 or -1.
         sql = "INSERT OR ABORT INTO `YHQBEntity` (`jym`,`yhqlx`,`dqrq`,`hasNotifyJjdq1st`,`hasNotifyJjdq2nd`) VALUES (?,?,?,?,?)";
      }

      return sql;
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object item) {
      switch(this.entityType) {
      case 0: {
         ConfigGlobalEntity entity = (ConfigGlobalEntity)item;
         // A null string is bound as SQL NULL, and the NOT NULL key column then rejects the row.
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
         break;
      }
      case 2: {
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

         // Booleans are stored as integers, 1 for true and 0 for false.
         statement.bindLong(6, (long)(entity.isRead ? 1 : 0));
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
      }
      }

   }
}
