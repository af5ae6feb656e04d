/*
 * greenDAO entity for a stored message, keyed by its string msgId. The build generates a DAO from
 * the @Entity annotation, and that DAO rebuilds rows through the all-fields constructor. isSelect
 * is an ordinary column, so it is persisted along with the message content.
 */
package com.torritro.mobile.hft.data.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class PushMessage {

    /**
     * String primary key: two messages with the same msgId cannot both be stored.
     */
    @Id
    private String msgId;
    private String title;
    private String actionUrl;
    private String msgType;
    private String content;
    /**
     * Kept as text; it is not parsed as a date.
     */
    private String date;
    private String sender;
    private String type;
    /**
     * Not marked transient, so its value is stored with the row like any other field.
     */
    private boolean isSelect;

    public PushMessage(String msgId, String title, String actionUrl, String msgType,
            String content, String date, String sender, String type, boolean isSelect) {
        this.msgId = msgId;
        this.title = title;
        this.actionUrl = actionUrl;
        this.msgType = msgType;
        this.content = content;
        this.date = date;
        this.sender = sender;
        this.type = type;
        this.isSelect = isSelect;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
