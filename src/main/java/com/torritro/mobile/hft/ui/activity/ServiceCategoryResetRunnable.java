/*
 * Restores the header label text if tvHande exists, then turns off selection in appAdapter and
 * redraws. It touches views, so it must run on the UI thread.
 */
package com.torritro.mobile.hft.ui.activity;

class ServiceCategoryResetRunnable implements Runnable{

    final ServiceCategoryActivity activity;

    ServiceCategoryResetRunnable(final ServiceCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.tvHande != null) {
            activity.tvHande.setText("定制");
        }
        // 更新
        activity.appAdapter.setSelectable(false);
        activity.appAdapter.notifyDataSetChanged();
    }
}
