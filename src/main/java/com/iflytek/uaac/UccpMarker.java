/*
 * An empty interface that declares nothing and can serve only as a type tag.
 */
package com.iflytek.uaac;

public interface UccpMarker {
}
