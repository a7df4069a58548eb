/*
 * Read-only fields that Gson fills by name from GetUserOrderByIDResponse data. sdate and amountdue
 * keep the server's key spelling because Gson matches keys to field names.
 */
package com.evsalio.nhmart.Models;

/**
 * One order of the user's history.
 */
public class GetUserOrderByIDModel {
    private String id;
    private String orderStatus;
    private String invoice;
    private String sdate;
    private String amountdue;

    public String getId() {
        return id;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getSdate() {
        return sdate;
    }

    public String getAmountdue() {
        return amountdue;
    }
}
