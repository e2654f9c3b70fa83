package com.dratavan.erban.base;

/**
 * Set-up steps a base fragment runs once its view exists: find the views, set the listeners,
 * then initiate the page.
 */
public interface IAcitivityBase {

    void onFindViews();

    void onSetListener();

    void initiate();
}
