/*
 * Turns a failed request into feedback on a page. The page's progress bar is closed first. An
 * IOException is then reported through netError, and any other failure through error with its
 * message. handleError does exactly what handle does.
 */
package com.torritro.mobile.hft.data.session;

import com.torritro.mobile.hft.ui.view.BaseView;

import java.io.IOException;

public class ErrorHandler {

    /** Network failures go to netError, anything else (a server answer it could not use) to error. */
    public static void handle(Throwable e, BaseView view) {
        // A null view, which BasePresenter.getView gives once the page is gone, makes the call do
        // nothing.
        if (view == null) {
            return;
        }
        view.closeProgressBar();
        if (e instanceof IOException) {
            view.netError();
        } else {
            view.error(e.getMessage());
        }
    }

    public static void handleError(Throwable e, BaseView view) {
        handle(e, view);
    }
}
