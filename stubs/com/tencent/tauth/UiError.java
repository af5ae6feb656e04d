/*
 * Stand-in for the QQ SDK's UiError (not served; plain stand-in): a failed QQ request.
 */
package com.tencent.tauth;

/**
 * Unlike the QQ SDK's UiError, this one has no error code, message or detail.
 */
public class UiError {
}
