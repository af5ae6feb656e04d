/*
 * Callbacks for recommended and full service lists, a notice text and a save-success message;
 * createDialog is also required.
 */
package com.torritro.mobile.hft.ui.view;

import com.torritro.mobile.hft.data.entity.Service;

import java.util.ArrayList;

public interface ServiceView extends BaseView {
    void showRecommendServices(ArrayList<Service> data);
    void showServices(ArrayList<Service> data);
    void showNotice(String content);
    void showSaveSuccess(String message);
    public void createDialog();
}
