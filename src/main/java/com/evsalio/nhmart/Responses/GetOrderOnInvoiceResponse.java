/*
 * Types data as GetOrderOnInvoiceModel lines for Gson to build.
 */
package com.evsalio.nhmart.Responses;

import com.evsalio.nhmart.Models.GetOrderOnInvoiceModel;

public class GetOrderOnInvoiceResponse extends BaseResponse<GetOrderOnInvoiceModel> {
}
