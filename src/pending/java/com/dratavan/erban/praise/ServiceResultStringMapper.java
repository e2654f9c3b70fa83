package com.dratavan.erban.praise;

import ah.o_2;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.rxjava3.core.a0_2;

/**
 * This type declares no members. It only fixes the ServiceResult<String> to a0_2<String> types.
 */
abstract class ServiceResultStringMapper implements o_2<ServiceResult<String>, a0_2<String>> {
}
