package com.iflytek.mobilex.hybrid;

public class Result$ResultMessage {
    String messageKey;
    String defaultMessage;

    public Result$ResultMessage(String messageKey, String defaultMessage) {
        this.messageKey = messageKey;
        this.defaultMessage = defaultMessage;
    }

    /**
     * No messageKey, so getMessage always uses defaultMessage.
     */
    public Result$ResultMessage(String defaultMessage) {
        this.defaultMessage = defaultMessage;
    }
}
