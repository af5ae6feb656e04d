/*
 * An event object that carries the edited list of Service.Second entries to whoever receives it.
 * The list is held as passed, not copied.
 */
package com.torritro.mobile.hft.event;

import com.torritro.mobile.hft.data.entity.Service;

import java.util.List;

/** Posted when the user has edited "my services". */
public class AppHandlerMessage {

    private final List<Service.Second> data;

    public AppHandlerMessage(List<Service.Second> data) {
        this.data = data;
    }

    public List<Service.Second> getData() {
        return data;
    }
}
