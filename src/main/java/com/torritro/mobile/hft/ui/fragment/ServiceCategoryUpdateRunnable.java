/*
 * Sets the handle label's text when that view exists, then turns off selection in the service
 * adapter and refreshes it so every row redraws.
 */
package com.torritro.mobile.hft.ui.fragment;

class ServiceCategoryUpdateRunnable implements Runnable {

    final ServiceCategoryFragment fragment;

    ServiceCategoryUpdateRunnable(ServiceCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.tvHande != null) {
            fragment.tvHande.setText("定制");
        }
        fragment.serviceAdapter.setSelectable(false);
        fragment.serviceAdapter.notifyDataSetChanged();
    }
}
