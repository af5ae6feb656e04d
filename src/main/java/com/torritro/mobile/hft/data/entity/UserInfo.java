/*
 * greenDAO entity for the signed-in user, with static helpers that reach the database through
 * GreenDaoManager and the running HApplication. HApplication.getInstances() stays null until
 * HApplication.onCreate has run, so calling the helpers earlier passes null to
 * GreenDaoManager.getInstance. getUserInfo never returns null: when no row exists it returns a
 * blank object whose fields are all null, so callers should test a field such as userId rather
 * than the reference.
 */
package com.torritro.mobile.hft.data.entity;

import com.torritro.mobile.hft.application.HApplication;
import com.torritro.mobile.hft.db.GreenDaoManager;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserInfo {

    /**
     * Left null on a new object, so the database assigns the id on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String acId;
    private String userName;
    private String loginName;
    private String iconUrl;
    private String ticket;
    private String usePrefer;
    private String certificationLevel;

    /**
     * All-fields constructor, the form greenDAO uses when it rebuilds rows.
     */
    public UserInfo(Long id, String userId, String acId, String userName, String loginName,
            String iconUrl, String ticket, String usePrefer, String certificationLevel) {
        this.id = id;
        this.userId = userId;
        this.acId = acId;
        this.userName = userName;
        this.loginName = loginName;
        this.iconUrl = iconUrl;
        this.ticket = ticket;
        this.usePrefer = usePrefer;
        this.certificationLevel = certificationLevel;
    }

    /**
     * No-argument form, used for the blank result of getUserInfo.
     */
    public UserInfo() {
    }

    /** The signed-in user, or an empty one when nobody is signed in. */
    public static UserInfo getUserInfo() {
        UserInfo userInfo = GreenDaoManager.getInstance(HApplication.getInstances()).queryUserInfo();
        // The blank object is not saved; it exists only as the result of this call.
        return userInfo != null ? userInfo : new UserInfo();
    }

    public static void save(UserInfo userInfo) {
        GreenDaoManager.getInstance(HApplication.getInstances()).saveUserInfo(userInfo);
    }

    public static void delete() {
        // Objects already returned by getUserInfo keep their field values after the stored user is
        // deleted.
        GreenDaoManager.getInstance(HApplication.getInstances()).deleteUserInfo();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAcId() {
        return acId;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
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

    public String getUsePrefer() {
        return usePrefer;
    }

    public void setUsePrefer(String usePrefer) {
        this.usePrefer = usePrefer;
    }

    public String getCertificationLevel() {
        return certificationLevel;
    }

    public void setCertificationLevel(String certificationLevel) {
        this.certificationLevel = certificationLevel;
    }
}
