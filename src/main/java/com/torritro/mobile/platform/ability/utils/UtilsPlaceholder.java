/*
 * Empty final class with no members, so it offers nothing for callers to use.
 */
package com.torritro.mobile.platform.ability.utils;

public final class UtilsPlaceholder
{
}
