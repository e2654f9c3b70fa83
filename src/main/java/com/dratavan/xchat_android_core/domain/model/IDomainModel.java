/*
 * Contract for choosing a working host from a candidate list and reporting the outcome as a
 * Single.
 */
package com.dratavan.xchat_android_core.domain.model;

import com.dratavan.xchat_android_core.base.IModel;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IDomainModel extends IModel {

    Single<Boolean> analyseDomainList(List<String> hostList);
}
