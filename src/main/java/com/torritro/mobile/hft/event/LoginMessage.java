package com.torritro.mobile.hft.event;

/** Posted when the user signs in or out. */
public class LoginMessage {
}
