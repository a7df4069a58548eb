package com.evsalio.nhmart.RoomDatabases;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The cart, kept in the file "userCart".
 */
@Database(entities = {cartEntityClass.class}, version = 1, exportSchema = false)
public abstract class cartDatabase extends RoomDatabase {
    public abstract cartDAO cartdao();
}
