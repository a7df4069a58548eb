/*
 * Room fills cart rows through the six-argument constructor, which matches the columns
 * cartDAO.getAll selects, and leaves type at its default 0. The ignored one-argument constructor
 * makes the type-1 total row, whose other fields stay null.
 */
package com.evsalio.nhmart.Models;

import androidx.room.Ignore;

/**
 * A cart row read from Room (type 0), or the one total row the cart adds (type 1).
 */
public class CartItemModel {
    private int cartID;
    private String itemImg;
    private String itemName;
    private String itemQty;
    private String itemPrice;
    private String itemTotal;
    /**
     * Ignored by Room, so no column is expected for it in query results.
     */
    @Ignore
    private int type;

    public CartItemModel(int cartID, String itemImg, String itemName, String itemQty, String itemPrice, String itemTotal) {
        this.cartID = cartID;
        this.itemImg = itemImg;
        this.itemName = itemName;
        this.itemQty = itemQty;
        this.itemPrice = itemPrice;
        this.itemTotal = itemTotal;
    }

    @Ignore
    public CartItemModel(int type) {
        this.type = type;
    }

    public int getCartID() {
        return cartID;
    }

    public String getItemImg() {
        return itemImg;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemQty() {
        return itemQty;
    }

    /**
     * Changes only this object; cartDAO.updateByID is what persists a new quantity and total.
     */
    public void setItemQty(String itemQty) {
        this.itemQty = itemQty;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public String getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(String itemTotal) {
        this.itemTotal = itemTotal;
    }

    public int getType() {
        return type;
    }
}
