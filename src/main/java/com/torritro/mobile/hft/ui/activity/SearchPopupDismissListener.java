/*
 * Makes the activity's linearLayout visible again whenever the popup window this listener is
 * attached to is dismissed.
 */
package com.torritro.mobile.hft.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class SearchPopupDismissListener implements PopupWindow.OnDismissListener{

    final SearchActivity activity;

    SearchPopupDismissListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // 隐藏Pop后显示搜索列表
        activity.linearLayout.setVisibility(View.VISIBLE);
    }
}
