/*
 * Callbacks that deliver apps keyed by string name, plus a plain list of app names.
 */
package com.torritro.mobile.hft.ui.view;

import com.torritro.mobile.hft.data.entity.AppInfo;

import java.util.List;
import java.util.Map;

public interface AppView extends BaseView {
    public void showApps(Map<String,AppInfo> appMap);
    public void showAppNames(List<String> names);
}
