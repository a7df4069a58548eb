/*
 * The reply type of getItem; data holds GetDisplayItemsModel product rows.
 */
package com.evsalio.nhmart.Responses;

import com.evsalio.nhmart.Models.GetDisplayItemsModel;

public class GetProductResponse extends BaseResponse<GetDisplayItemsModel> {
}
