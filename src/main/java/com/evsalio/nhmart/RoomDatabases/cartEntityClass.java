/*
 * Room maps each public field to a column of a table named after the class. Quantity, price and
 * total are stored as text, for example "2", "150" and "300", and callers compute the totals
 * themselves.
 */
package com.evsalio.nhmart.RoomDatabases;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A cart row of the "userCart" database. The adapters give cartID as 0, so Room numbers the rows.
 */
@Entity
public class cartEntityClass {
    /**
     * deleteByID and updateByID in cartDAO select rows by this key.
     */
    @PrimaryKey(autoGenerate = true)
    public int cartID;
    public String proID;
    public String itemImg;
    public String itemName;
    public String itemQty;
    public String itemPrice;
    public String itemTotal;
    public String userID;

    public cartEntityClass(int cartID, String proID, String itemImg, String itemName, String itemQty,
                           String itemPrice, String itemTotal, String userID) {
        this.cartID = cartID;
        this.proID = proID;
        this.itemImg = itemImg;
        this.itemName = itemName;
        this.itemQty = itemQty;
        this.itemPrice = itemPrice;
        this.itemTotal = itemTotal;
        this.userID = userID;
    }
}
