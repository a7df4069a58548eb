/*
 * Types data as CategoryGridView_Model categories for Gson's mapping.
 */
package com.evsalio.nhmart.Responses;

import com.evsalio.nhmart.Models.CategoryGridView_Model;

public class PopularMainCategoryResponse extends BaseResponse<CategoryGridView_Model> {
}
