/*
 * Declares no methods, so implementing it adds a type tag but no behaviour.
 */
package com.torritro.mobile.platform.ability.widgets;

public interface Marker {
}
