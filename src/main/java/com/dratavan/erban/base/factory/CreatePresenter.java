/*
 * Runtime-retained annotation, also inherited by subclasses of an annotated class, whose value
 * names the presenter class to create for that class.
 */
package com.dratavan.erban.base.factory;

import com.dratavan.erban.base.AbstractMvpPresenter;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * //标注要创建的Presenter类型
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface CreatePresenter {
    Class<? extends AbstractMvpPresenter> value();
}
