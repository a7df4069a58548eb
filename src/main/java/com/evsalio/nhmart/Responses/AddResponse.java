/*
 * Each data entry parses to a generic Gson value, not a model.
 */
package com.evsalio.nhmart.Responses;

public class AddResponse extends BaseResponse<Object> {
}
