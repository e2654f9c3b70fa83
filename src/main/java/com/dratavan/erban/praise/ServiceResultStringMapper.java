package com.dratavan.erban.praise;

import io.reactivex.rxjava3.functions.Function;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.rxjava3.core.SingleSource;

/**
 * This type declares no members. It only fixes the ServiceResult<String> to SingleSource<String> types.
 */
abstract class ServiceResultStringMapper implements Function<ServiceResult<String>, SingleSource<String>> {
}
