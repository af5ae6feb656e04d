/*
 * Stand-in for AMap search SDK's RideStep: one step of a ride path computed by RouteSearch.
 */
package com.amap.api.services.route;

public class RideStep extends Step {
}
