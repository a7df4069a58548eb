/*
 * Room generates this: getAll reads every UserInformerModel row, and insert adds one row with a
 * generated id.
 */
package com.evsalio.nhmart.RoomDatabases;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.evsalio.nhmart.Models.UserInformerModel;

import java.util.List;

@Dao
public interface UserInfoDAO {

    @Query("SELECT * FROM UserInformerModel")
    List<UserInformerModel> getAll();

    @Insert
    void insert(UserInformerModel user);
}
