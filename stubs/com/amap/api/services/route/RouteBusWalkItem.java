/*
 * Stand-in for AMap search SDK's RouteBusWalkItem: the walk of one bus step.
 */
package com.amap.api.services.route;

public class RouteBusWalkItem extends WalkPath {
}
