/*
 * Callback contract for a view that shows a list of second-level service entries or an empty
 * state.
 */
package com.torritro.mobile.hft.ui.activity;

import com.torritro.mobile.hft.data.entity.Service;

import java.util.List;

public interface ServiceView {
    void showServices(List<Service.Second> second);
    void onEmpty();
}
