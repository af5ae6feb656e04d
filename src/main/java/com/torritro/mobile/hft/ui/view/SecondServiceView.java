/*
 * Callbacks for second-level services, their tag strings, and a plain message.
 */
package com.torritro.mobile.hft.ui.view;

import com.torritro.mobile.hft.data.entity.Service;

import java.util.List;

public interface SecondServiceView extends BaseView{
    void showSecondServices(List<Service.Second> secondServices);
    void showTags(List<String> tags);
    void showMessage(String msg);
}
