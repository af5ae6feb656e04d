/*
 * Stand-in for AMap search SDK's DriveStep: one step of a drive path computed by RouteSearch.
 */
package com.amap.api.services.route;

public class DriveStep extends Step {
}
