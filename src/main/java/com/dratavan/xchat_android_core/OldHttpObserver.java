/*
 * Adapts an RxJava SingleObserver so that subclasses implement only onSuccess and onFail, with
 * every error turned into a RequestError. An HTTP error with a non-empty error body passes its raw
 * bytes on through ResponseData. Any other error, or an empty or missing body, passes on the
 * exception's message. onSubscribe keeps no Disposable.
 */
package com.dratavan.xchat_android_core;

import com.dratavan.xchat_android_core.bean.response.RequestError;
import com.dratavan.xchat_android_core.bean.response.ResponseData;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract  class OldHttpObserver<T> implements SingleObserver<T> {

  @Override
  public abstract void onSuccess(T data);


  public abstract void onFail(RequestError error);

  @Override
  public void onSubscribe(Disposable d) {

  }

  @Override
  public  void onError(Throwable e) {
    try {
      if (e instanceof HttpException) {
        HttpException exception = (HttpException) e;
        Response<?> response = exception.response();
        if (response.errorBody() == null) {
          onFail(new RequestError(e.getMessage()));
        } else {
          // bytes() reads the whole body and can throw an IOException, which the catch below
          // handles.
          byte[] bytes = response.errorBody().bytes();
          if (bytes.length <= 0) {
            onFail(new RequestError(e.getMessage()));
          } else {
            ResponseData responseData = new ResponseData(bytes);
            onFail(new RequestError(responseData));
          }
        }
      } else {
        onFail(new RequestError(e.getMessage()));
      }
    } catch (Exception ex) {
      onFail(new RequestError(ex.getMessage()));
    }
  }
}
