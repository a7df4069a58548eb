/*
 * Room DAO over the table of cartEntityClass. Rows are addressed by cartID, and delete with no
 * argument empties the whole cart.
 */
package com.evsalio.nhmart.RoomDatabases;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.evsalio.nhmart.Models.CartItemModel;

import java.util.List;

@Dao
public interface cartDAO {

    /**
     * Leaves out proID and userID, so each result fits CartItemModel's six-argument constructor.
     */
    @Query("SELECT cartID, itemImg, itemName, itemQty, itemPrice, itemTotal FROM cartEntityClass")
    List<CartItemModel> getAll();

    @Insert
    void insertAll(cartEntityClass... items);

    @Query("DELETE FROM cartEntityClass WHERE cartID = :id")
    void deleteByID(int id);

    @Query("UPDATE cartEntityClass SET itemQty = :qty, itemTotal = :total WHERE cartID = :id")
    void updateByID(int id, String qty, String total);

    @Query("DELETE FROM cartEntityClass")
    void delete();
}
