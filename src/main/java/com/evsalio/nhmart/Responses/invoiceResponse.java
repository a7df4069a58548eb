package com.evsalio.nhmart.Responses;

/**
 * invoiceGenerator.php: a new invoice number for the order being placed.
 */
public class invoiceResponse extends BaseResponse<Object> {
    private String invoice;

    public String getInvoice() {
        return invoice;
    }
}
