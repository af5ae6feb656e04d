/*
 * Holds a user's login data: a login name, an icon URL, a ticket, a nested UserInfo record and
 * three more text fields, each with a plain getter and setter and no logic.
 */
package com.torritro.mobile.hft.data.entity;

public class UccpInfo {

    /**
     * Despite the List name, this is one String; nothing here splits or parses it.
     */
    private String legalUserList;
    private String legalUserVo;
    private String usePrefer;
    private String loginName;
    /**
     * The only field holding another entity; it stays null until setAccountVo is called.
     */
    private UserInfo accountVo;
    private String iconUrl;
    /**
     * Stored exactly as passed in; null until set.
     */
    private String ticket;

    public String getLegalUserList() {
        return legalUserList;
    }

    public void setLegalUserList(String legalUserList) {
        this.legalUserList = legalUserList;
    }

    public String getLegalUserVo() {
        return legalUserVo;
    }

    public void setLegalUserVo(String legalUserVo) {
        this.legalUserVo = legalUserVo;
    }

    public String getUsePrefer() {
        return usePrefer;
    }

    public void setUsePrefer(String usePrefer) {
        this.usePrefer = usePrefer;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public UserInfo getAccountVo() {
        return accountVo;
    }

    public void setAccountVo(UserInfo accountVo) {
        this.accountVo = accountVo;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

}
