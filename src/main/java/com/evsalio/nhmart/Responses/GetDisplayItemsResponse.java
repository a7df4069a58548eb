/*
 * Binds data to GetDisplayItemsModel, so Gson builds typed product rows.
 */
package com.evsalio.nhmart.Responses;

import com.evsalio.nhmart.Models.GetDisplayItemsModel;

public class GetDisplayItemsResponse extends BaseResponse<GetDisplayItemsModel> {
}
