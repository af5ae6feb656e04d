package com.torritro.mobile.hft.ui.view;

import com.torritro.mobile.hft.data.entity.GovernInfo;

import java.util.List;

/**
 * Receives govern items together with the page count.
 */
public interface GovernView extends BaseView {
    void showGovernInfo(List<GovernInfo> items,int pageCount);
}
