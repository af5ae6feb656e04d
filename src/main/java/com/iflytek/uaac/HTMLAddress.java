/*
 * Builds URLs for the login, personal and legal-person web pages by appending a fixed page path to
 * a base URL given by the caller. A lazily created singleton keeps the last base URL in urlInside
 * and the last built URL in url. Activities read these public fields, so initHTMLAddress must run
 * before them. The string constants are the page keys that initHTMLAddress accepts.
 */
package com.iflytek.uaac;

public class HTMLAddress {

    /**
     * Each key's value equals its own name, and the switch in initHTMLAddress matches on these
     * exact strings.
     */
    public static final String LOGIN_SELECT = "LOGIN_SELECT";
    public static final String LOGIN_PERSON = "LOGIN_PERSON";
    public static final String LOGIN_LEGAL_PERSON = "LOGIN_LEGAL_PERSON";

    public static final String PERSION_HOME_INDEX = "PERSION_HOME_INDEX";
    public static final String PERSON_SAFE_SORCE = "PERSON_SAFE_SORCE";
    public static final String PERSON_MSG_INFO = "PERSON_MSG_INFO";
    public static final String PERSON_REAL_AUTHENT = "PERSON_REAL_AUTHENT";
    public static final String LEGAL_HOME_INDEX = "LEGAL_HOME_INDEX";
    public static final String LEGAL_SAFE_SORCE = "LEGAL_SAFE_SORCE";
    public static final String LEGAL_MSG_INFO = "LEGAL_MSG_INFO";
    public static final String LEGAL_REAL_AUTHENT = "LEGAL_REAL_AUTHENT";
    public static final String PERSON_PHONE_LOGIN = "PERSON_PHONE_LOGIN";
    public static final String PERSON_FOFGET_PWD = "PERSON_FOFGET_PWD";
    public static final String PERSON_SAFE_CHECK = "PERSON_SAFE_CHECK";
    public static final String PERSON_MY_PWD = "PERSON_MY_PWD";
    public static final String LEGAL_FOFGET_PWD = "LEGAL_FOFGET_PWD";
    public static final String LEGAL_SAFE_CHECK = "LEGAL_SAFE_CHECK";
    public static final String LEGAL_MY_PWD = "LEGAL_MY_PWD";

    /**
     * Public and not final, so any code can replace or clear the shared instance.
     */
    public static HTMLAddress instance = null;

    private HTMLAddress() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards unless the
     * instance field is reassigned.
     */
    public static HTMLAddress getInstance() {
        if (instance == null) {
            instance = new HTMLAddress();
        }
        return instance;
    }

    /**
     * Last URL built by initHTMLAddress. It stays null until a known page key has been passed.
     */
    public String url = null;
    /**
     * Base URL from the last initHTMLAddress call, kept so that other code can append different
     * page paths and a token to it.
     */
    public String urlInside = null;


    /**
     * baseUrl is concatenated as-is, so it must end with a slash or "uccp-user" runs straight into
     * the host part. urlInside is overwritten on every call, even when the key is unknown.
     */
    public String initHTMLAddress(String baseUrl, String page) {
        urlInside = baseUrl;
        // A null page throws NullPointerException from the string switch.
        switch (page) {
            case LOGIN_SELECT:
                url = urlInside + "uccp-user/resources/appSystem/login/login-select.html?type=app";
                break;
            case LOGIN_PERSON:
                url = urlInside + "uccp-user/resources/appSystem/login/login-person.html?type=app";
                break;
            case LOGIN_LEGAL_PERSON:
                url = urlInside + "uccp-user/resources/appSystem/login/login-legal.html?type=app";
                break;
            case PERSION_HOME_INDEX:
                url = urlInside + "uccp-user/resources/appSystem/personal/homeIndex.html?type=app";
                break;
            case PERSON_SAFE_SORCE:
                url = urlInside + "uccp-user/resources/appSystem/personal/mySafeScore.html?type=app";
                break;
            case PERSON_MSG_INFO:
                url = urlInside + "uccp-user/resources/appSystem/personal/msgInfoList.html?type=app";
                break;
            case PERSON_REAL_AUTHENT:
                url = urlInside + "uccp-user/resources/appSystem/personal/realAuthent.html?type=app";
                break;
            case LEGAL_HOME_INDEX:
                url = urlInside + "uccp-user/resources/appSystem/legal/homeIndex.html?type=app";
                break;
            case LEGAL_SAFE_SORCE:
                url = urlInside + "uccp-user/resources/appSystem/legal/mySafeScore.html?type=app";
                break;
            case LEGAL_MSG_INFO:
                url = urlInside + "uccp-user/resources/appSystem/legal/msgInfoList.html?type=app";
                break;
            case LEGAL_REAL_AUTHENT:
                url = urlInside + "uccp-user/resources/appSystem/legal/realAuthent.html?type=app";
                break;
            case PERSON_PHONE_LOGIN:
                url = urlInside + "uccp-user/resources/appSystem/login/login-mobile-fast.html?type=app";
                break;
            case PERSON_FOFGET_PWD:
                url = urlInside + "uccp-user/resources/appSystem/personal/forgetPwd.html?type=app";
                break;
            case PERSON_SAFE_CHECK:
                url = urlInside + "uccp-user/resources/appSystem/personal/safe-check.html?type=app";
                break;
            case PERSON_MY_PWD:
                url = urlInside + "uccp-user/resources/appSystem/personal/my-password.html?type=app";
                break;
            case LEGAL_FOFGET_PWD:
                url = urlInside + "uccp-user/resources/appSystem/legal/forgetPwd.html?type=app";
                break;
            case LEGAL_SAFE_CHECK:
                url = urlInside + "uccp-user/resources/appSystem/legal/safe-check.html?type=app";
                break;
            case LEGAL_MY_PWD:
                url = urlInside + "uccp-user/resources/appSystem/legal/my-password.html?type=app";
                break;

            // An unknown key leaves url unchanged, so the URL from the previous call is returned,
            // or null if there was none.
            default:
                break;
        }
        return url;
    }
}
