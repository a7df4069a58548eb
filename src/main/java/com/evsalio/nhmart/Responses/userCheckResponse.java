package com.evsalio.nhmart.Responses;

import java.util.Map;

/**
 * userExistance.php: status "1" with the user's row, userID among its fields, when the number is known.
 */
public class userCheckResponse extends BaseResponse<Map<String, String>> {
}
