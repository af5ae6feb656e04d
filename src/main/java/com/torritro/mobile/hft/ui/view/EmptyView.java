/*
 * Adds no methods, so implementers provide only BaseView's error and progress callbacks.
 */
package com.torritro.mobile.hft.ui.view;

public interface EmptyView extends BaseView{
}
