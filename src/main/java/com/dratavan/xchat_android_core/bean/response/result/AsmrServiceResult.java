/*
 * Response wrapper that overrides isSuccess to report its own state flag as the success result.
 */
package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import lombok.Data;

@Data
public class AsmrServiceResult<T> extends ServiceResult<T> {

    private int result;

    private boolean state;

    @Override
    public boolean isSuccess() {
        return state;
    }
}
