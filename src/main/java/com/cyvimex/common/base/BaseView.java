/*
 * What a presenter asks of a screen: a loading dialog and error tips.
 */
package com.cyvimex.common.base;

public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
