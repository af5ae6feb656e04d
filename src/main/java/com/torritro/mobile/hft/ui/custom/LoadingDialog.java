/*
 * One static call runs the app's dismissLoading and then the platform widget's dismiss; nothing is
 * stored here.
 */
package com.torritro.mobile.hft.ui.custom;

import com.torritro.mobile.hft.utils.DialogUtils;

/**
 * Closes the loading dialog on screen, from anywhere: the app's (DialogUtils, e.g. "下载中n%") and
 * the one a web page opened (platform.ability.widgets.DialogUtils).
 */
public class LoadingDialog {

    public static void dismiss() {
        DialogUtils.dismissLoading();
        com.torritro.mobile.platform.ability.widgets.DialogUtils.dismiss();
    }
}
