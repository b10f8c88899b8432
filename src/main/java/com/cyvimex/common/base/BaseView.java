package com.cyvimex.common.base;

/**
 * What every presenter may ask of its screen while a request runs.
 */
public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
