/*
 * Gathers fixed keys and codes shared across the app. It holds the keys under which logged-in user
 * data is cached in the SharedPreferences file PREFS_NAME, the names of the Intent extras passed
 * between screens, a notification id for updates, and status strings that mark success. Writers
 * and readers look values up by these exact strings, so renaming a preference key loses data
 * already stored under the old one.
 */
package com.taobao.tianxia.seller.common;

/**
 * 项目常量配置
 */
public class Constants {

    /**
     * SharedPreferences 文件名
     */
    public static final String PREFS_NAME = "PrefsFile";

    /**
     * SharedPreferences 缓存登陆用户UID的KEY
     */
    public static final String PREFS_KEY_USER_UID = "PREFS_KEY_USER_UID";

    /**
     * SharedPreferences 缓存用户id
     */
    public static final String PREFS_KEY_USER_ID = "PREFS_KEY_USER_ID";

    /**
     * SharedPreferences 缓存登陆用户name的KEY
     */
    public static final String PREFS_KEY_USER_NAME = "PREFS_KEY_USER_NAME";

    /**
     * SharedPreferences 缓存登陆用户icon的KEY
     */
    public static final String PREFS_KEY_USER_ICON = "PREFS_KEY_USER_ICON";

    /**
     * SharedPreferences 缓存登陆用户email的KEY
     */
    public static final String PREFS_KEY_USER_EMAIL = "PREFS_KEY_USER_EMAIL";
    
    /**
     * SharedPreferences 缓存登陆用户mobile的KEY
     */
    public static final String PREFS_KEY_USER_MOBILE = "PREFS_KEY_USER_MOBILE";
    /**
     * SharedPreferences 缓存登陆用户时间的KEY
     */
    public static final String PREFS_KEY_USER_TIMETAMPS = "PREFS_KEY_USER_TIMETAMPS";

    /**
     * 更新softupdate
     */
    public static final int NOTIFICATION_ID_UPDATE = 0x0001;

    /**
     * Intent extra keys: the sender and the receiver must use the same constant, because the
     * string itself is the lookup key in the extras bundle.
     */
    public static final String INTENT_MAGAZINE_ID = "INTENT_MAGAZINE_ID";

    public static final String INTENT_MAGAZINE_DIRECTORY_LIST = "INTENT_MAGAZINE_DIRECTORY_LIST";

    public static final String INTENT_WEB_URL = "INTENT_WEB_URL";
    public static final String INTENT_USER_NAME = "INTENT_USER_NAME";
    public static final String INTENT_USER_ICON = "INTENT_USER_ICON";
    public static final String INTENT_COMMENT_CONTENTID = "INTENT_COMMENT_CONTENTID";
    public static final String INTENT_DIRECTORY_CLICK_NO = "INTENT_DIRECTORY_CLICK_NO";

    /**
     * Each extra key's value is its own name, and Java names in one class are distinct, so no two
     * of these constants share a string.
     */
    public static final String INTENT_DRYGOODS_TYPE = "INTENT_DRYGOODS_TYPE";
    public static final String INTENT_DRYGOODS_IMAGE = "INTENT_DRYGOODS_IMAGE";
    public static final String INTENT_DRYGOODS_AUTHOR = "INTENT_DRYGOODS_AUTHOR";
    public static final String INTENT_DRYGOODS_TITLE = "INTENT_DRYGOODS_TITLE";
    public static final String INTENT_DRYGOODS_ID = "INTENT_DRYGOODS_ID";
    public static final String INTENT_DRYGOODS_ARTICLE = "INTENT_DRYGOODS_ARTICLE";
    public static final String INTENT_DRYGOODS_URL = "INTENT_DRYGOODS_URL";

    public static final String INTENT_INTERVIEW_ID = "INTENT_INTERVIEW_ID";
    public static final String INTENT_DETAIL_TYPE = "INTENT_DETAIL_TYPE";
    public static final String INTENT_DETAIL_IMAGE = "INTENT_DETAIL_IMAGE";
    public static final String INTENT_DETAIL_URL = "INTENT_DETAIL_URL";
    public static final String INTENT_AUTHOR_TYPE = "INTENT_AUTHOR_TYPE";
    public static final String INTENT_LIVE_INTERVIEW_ID = "INTENT_LIVE_INTERVIEW_ID";
    public static final String INTENT_DATA_ID = "INTENT_DATA_ID";

    /**
     * Success status kept as the text "200", so a status must be compared as a string with equals;
     * an int 200 or a reference check with == would not match reliably.
     */
    public static final String RESULT_SUCCESS = "200";

    /**
     * A separate success status, "0", distinct from RESULT_SUCCESS, so a check against one
     * constant does not accept the other.
     */
    public static final String FUWU_RESULT_SUCCESS = "0";

    /**
     * DEVELOPER_MODE is a compile-time constant, so javac inlines it into callers and drops
     * branches guarded by it; changing it takes effect only after those callers are recompiled.
     */
    public static class Config {

        /**
         * 开发者模式
         */
        public static final boolean DEVELOPER_MODE = false;
    }
}
