/*
 * Gson fills these fields by key name. Callers compare status with equals("1"), and data is null
 * when the key is absent.
 */
package com.evsalio.nhmart.Responses;

import java.util.List;

/**
 * Every shop server answer: {"status":"1" or "0", "message":"...", "data":[...]}.
 */
public class BaseResponse<T> {
    private String status;
    private String message;
    private List<T> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
