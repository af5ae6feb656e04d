/*
 * Holds the two string keys "gjj" and "shebao" as constants, and nothing else.
 */
package com.torritro.mobile.hft.data.entity;

public class AccountEntity {

    public static final String GJJ = "gjj";
    public static final String SHEBAO = "shebao";
}
