/*
 * Builds ErrorResult values in one of two ways: for a transport failure, using the LINK_ERROR code
 * with both low-level numbers in the message, or by copying the code and message out of a server
 * UnifiedResponse.
 */
package com.evveza.im.constants;

import com.evveza.im.business.ErrorResult;

import java.util.Locale;

import wjhd.baseservice.proto.BaseService;

public class ErrorResults {
    public final static String LINK_ERROR_FORMAT = "link error! errType:%d, errCode:%d";

    /**
     * Example: linkError(2, 5) gives code 9 with the message "link error! errType:2, errCode:5".
     */
    public static ErrorResult linkError(int errType, int errCode) {
        return new ErrorResult(ErrorCode.LINK_ERROR.getCode(), String.format(Locale.CHINA, LINK_ERROR_FORMAT, errType, errCode));
    }

    public static ErrorResult fromResponse(BaseService.UnifiedResponse response) {
        return new ErrorResult(response.getErrorCodeValue(), response.getErrorMsg());
    }
}
