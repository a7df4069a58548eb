/*
 * Types data as GetUserOrderByIDModel orders, so Gson maps each entry.
 */
package com.evsalio.nhmart.Responses;

import com.evsalio.nhmart.Models.GetUserOrderByIDModel;

public class GetUserOrderByIDResponse extends BaseResponse<GetUserOrderByIDModel> {
}
