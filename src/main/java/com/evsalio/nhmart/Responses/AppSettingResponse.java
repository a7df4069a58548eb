package com.evsalio.nhmart.Responses;

import java.util.Map;

/**
 * appSetting.php: data[0].isUpdateAvailable is "Yes" when a newer app is out.
 */
public class AppSettingResponse extends BaseResponse<Map<String, String>> {
}
