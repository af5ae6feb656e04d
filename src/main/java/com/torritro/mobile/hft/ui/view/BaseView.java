/*
 * Error, network-error and progress callbacks shared by all these view interfaces.
 */
package com.torritro.mobile.hft.ui.view;

public interface BaseView {
    void error(String message);

    void netError();

    void showProgressBar(String... content);

    void closeProgressBar();
}
