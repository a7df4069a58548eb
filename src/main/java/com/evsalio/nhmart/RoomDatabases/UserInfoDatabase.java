package com.evsalio.nhmart.RoomDatabases;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.evsalio.nhmart.Models.UserInformerModel;

/**
 * The first-run details, kept in the file "userInformer".
 */
@Database(entities = {UserInformerModel.class}, version = 1, exportSchema = false)
public abstract class UserInfoDatabase extends RoomDatabase {
    public abstract UserInfoDAO userInfoDAO();
}
