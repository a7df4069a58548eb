/*
 * Gson fills these fields by name from GetOrderOnInvoiceResponse data. Price, quantity and total
 * arrive and stay as strings, so any arithmetic needs parsing first.
 */
package com.evsalio.nhmart.Models;

/**
 * One item line of an order.
 */
public class GetOrderOnInvoiceModel {
    private String itemImg;
    private String itemName;
    private String itemPrice;
    private String itemQty;
    private String itemTotal;

    public String getItemImg() {
        return itemImg;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public String getItemQty() {
        return itemQty;
    }

    public String getItemTotal() {
        return itemTotal;
    }
}
