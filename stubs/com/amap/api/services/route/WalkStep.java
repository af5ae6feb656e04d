/*
 * Stand-in for AMap search SDK's WalkStep: one step of a walk path computed by RouteSearch.
 */
package com.amap.api.services.route;

public class WalkStep extends Step {
}
