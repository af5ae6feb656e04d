package com.torritro.mobile.hft.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener{

    final SearchActivity activity;

    SearchEditorActionListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        boolean flag = false;
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A soft keyboard gives no event; a hardware key searches on its press, not again on
            // its release. Blank input is still reported as handled, without a search.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                final String content = activity.etInput.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    activity.presenter.searchApps("0", content.toString());
                }
                flag = true;
            }
        }
        return flag;
    }
}
