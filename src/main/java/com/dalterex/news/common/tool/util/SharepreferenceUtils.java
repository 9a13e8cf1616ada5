/*
 * Persists app settings, login state and cached objects in Android SharedPreferences through one
 * eagerly created instance. builder stores the application context in a static field and returns
 * that instance; every instance method, and the static flash-request and device-config methods,
 * read that field, so builder must run before any of them. Most scalar settings each live in their
 * own preference file whose name equals the key, and each accessor reopens that file into the
 * shared static mSp on every call. Objects are stored as strings: Java serialization plus Base64
 * for cities, channels and search history, and Gson JSON for the flash request and the LRUMap
 * progress tables.
 */
package com.dalterex.news.common.tool.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.dalterex.news.common.LRUMap;
import com.dalterex.news.common.bean.City;
import com.dalterex.news.common.bean.FlashRequest;
import com.dalterex.news.common.bean.HeadChannel;
import com.dalterex.news.common.bean.ThirdUserId;
import com.dalterex.news.common.bean.UserLoginInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.thrift.api.service.thrift.gen.FeHotSearchWord;
import com.library.thrift.api.service.thrift.gen.FeNewsChannel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

/**
 * SharePreferences工具类
 */
public class SharepreferenceUtils {
    //存放用户登录信息
    public final static String USER_IS_LOGIN = "user_is_login";
    /**
     * Most key constants here name both a preference file and the single key inside it, because
     * the accessors pass the same constant to getSharedPreferences and to the get or put call.
     */
    public final static String USER_NAME = "user_name";
    public final static String USER_TOKEN = "user_token";
    public final static String USER_INFO = "user_info";

    /**
     * Three int constants, 0, 1 and 2; getMarketGradeRemindState returns 0, the value of DEFLAUT,
     * when nothing has been stored.
     */
    public static final int DEFLAUT = 0, IGNORING = 1, CONSIDERATION = 2;
    public final static String OPEN_APP_COUNT = "app_open_count";
    public final static String APP_VERSION_CODE = "app_version_code";
    public final static String VERSION_CODE = "version_code";
    public final static String SIG = "sig";
    public final static String IS_FIRST_GUIDE = "is_first_guide";
    public final static String NEW_IS_FIRST_GUIDE = "new_is_first_guide";
    public final static String USER_IMG_URL = "user_img_url";
    public final static String USER_LOGIN_ID = "user_login_id";
    public final static String HAS_GOODEVA = "has_goodeva";
    public final static String PUSH_OPEN_TIME = "push_open_time";
    public final static String PUSH_OPEN_NUMBERS = "push_open_numbers";
    public final static String REMIND_MARKET_COMMENT = "remind_market_comment";
    public final static String LAST_READ_TIME = "last_read_time";
    public final static String HAS_RED_HOT = "has_red_hot";
    public final static String HAS_FEEDBACK = "has_feedback";
    public final static String IS_FIRST_OPEN = "is_first_open";
    public final static String QQ_BIND = "qq_bind";
    public final static String WX_BIND = "wx_bind";
    public final static String SINA_BIND = "sina_bind";
    /**
     * DEVICE_CONFIG names only a file: getAppDeviceConfig and putAppDeviceConfig keep many
     * caller-chosen tags inside it, unlike the one-key-per-file constants.
     */
    public final static String DEVICE_CONFIG = "device_config";
    public final static String NEXT_FEEDBACK_TIME = "next_feedback_time";
    public final static String OPEN_NIGHT_MODE = "open_night_mode";
    /**
     * Created at class load, so builder only has to fill in mContext; the private constructor
     * keeps this the only instance.
     */
    private static final SharepreferenceUtils spu = new SharepreferenceUtils();
    /**
     * Reassigned at the start of each accessor that uses it, so no method relies on the file that
     * an earlier call opened.
     */
    private static SharedPreferences mSp;
    /**
     * Application context set by builder; it stays null until then, so any method that reads it
     * before builder runs throws NullPointerException.
     */
    private static Context mContext;
    /**
     * These instance fields cache the last value their getter read; if mSp were null, that getter
     * would return the cached value instead of its default.
     */
    private String userName;
    private String userToken;
    private String userInfo;
    private boolean userIsLogin;
    private int appCount;
    private boolean isFirstGuide, isNewFirstGuide;
    private String userImgUrl;
    private long userLoginId;
    private int versionCode;
    private long lastReadTime;
    private boolean hasRedHot;
    private String qqUseId, wxUseId;
    /**
     * Static, so a call to setNewsDetailSummary changes the default that getVoiceType falls back
     * to.
     */
    private static boolean isNewsDetail = false;

    /**
     * Shared by getMarketGradeRemindState and getMidAutumnFestivalOpenCount, so it holds whichever
     * of the two values was read last.
     */
    private int mState;

    //提醒过评分的月份
    private int mRemindMonth;
    private static final String LAST_REMIND_MONTH = "last_Remind_month";

    private SharepreferenceUtils() {

    }

    public static SharepreferenceUtils builder(Context context) {
        // Storing the application context rather than the given one means that a short-lived
        // Activity passed here is not kept reachable through this static field.
        mContext = context.getApplicationContext();
        return spu;
    }

    /**
     * Changes only the fallback used by getVoiceType; a voice type already stored is returned
     * whatever this flag says.
     */
    public static void setNewsDetailSummary(boolean isSummary) {
        isNewsDetail = isSummary;
    }

    /**
     * 清空相应的sp数据
     */
    public void clearData(String sp_name) {
        // Removes every entry in the file named sp_name and commits at once; since most settings
        // live alone in a file named by their key, clearData(USER_TOKEN) for example erases just
        // the token.
        mSp = mContext.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.clear();
            editor.commit();
        }
    }

    public String getString(String key, String defaultValue) {
        // The key is also the file name, so this reads only values written with the same key by
        // putString or setString; it returns defaultValue when the key is absent.
        mSp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        if (mSp != null) {
            return mSp.getString(key, defaultValue);
        }
        return defaultValue;
    }

    public String getString(String key) {
        mSp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        // A missing value comes back as an empty string, so getThirdUserId gets "" for any binding
        // that was never set.
        return mSp != null ? mSp.getString(key, "") : "";
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        mSp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        if (mSp != null) {
            return mSp.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Returns 0 when the key was never written, so a stored 0 and an absent value look the same.
     */
    public int getInt(String key) {
        mSp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        if (mSp != null) {
            return mSp.getInt(key, 0);
        }
        return 0;
    }

    /**
     * 存储boolean
     */
    public void putBoolean(String filename, boolean value) {
        mSp = mContext.getSharedPreferences(filename, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            // The chained commit() writes synchronously. The second commit has nothing new to
            // write, and the trailing clear() only stages a removal on this editor that no later
            // commit applies, so the stored value stays. The same sequence appears in most setters
            // below.
            editor.putBoolean(filename, value).commit();
            editor.commit();
            editor.clear();
        }
    }

    public void putInt(String filename, int value) {
        mSp = mContext.getSharedPreferences(filename, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putInt(filename, value).commit();
            editor.commit();
            editor.clear();
        }
    }

    public long getLong(String key) {
        mSp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        if (mSp != null) {
            return mSp.getLong(key, 0L);
        }
        return 0L;
    }

    public void putLong(String filename, long value) {
        mSp = mContext.getSharedPreferences(filename, Context.MODE_PRIVATE);
        if (mSp != null) {
            // Same one-key-per-file write as putInt, with a single commit and no trailing clear().
            mSp.edit().putLong(filename, value).commit();
        }
    }

    /**
     * 存储String
     */
    public void putString(String fileName, String value) {
        mSp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putString(fileName, value).commit();
            editor.commit();
            editor.clear();
        }
    }

    /**
     * Behaves exactly like putString; putThirdUserId writes its three bindings through this
     * method.
     */
    public void setString(String fileName, String value) {
        mSp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putString(fileName, value).commit();
            editor.commit();
            editor.clear();
        }
    }

    public void setToken(String token) {
        mSp = mContext.getSharedPreferences(USER_TOKEN, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putString(USER_TOKEN, token).commit();
            editor.commit();
            editor.clear();
        }
    }


    /**
     * Returns "" when no token has been stored; the value read is also kept in userToken.
     */
    public String getToken() {
        mSp = mContext.getSharedPreferences(USER_TOKEN, Context.MODE_PRIVATE);
        if (mSp != null) {
            userToken = mSp.getString(USER_TOKEN, "");
        }
        return userToken;
    }

    public void setUserInfo(String user_info) {
        mSp = mContext.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putString(USER_INFO, user_info).commit();
            editor.commit();
            editor.clear();
        }
    }

    public String getUserInfo() {
        mSp = mContext.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        if (mSp != null) {
            userInfo = mSp.getString(USER_INFO, "");
        }
        return userInfo;
    }

    /**
     * Sets the counter to 1, not 0, so a putAppOpenCount that follows a reset stores 2.
     */
    public void resetAppOpenCount() {
        mSp = mContext.getSharedPreferences(OPEN_APP_COUNT, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putInt(OPEN_APP_COUNT, 1).commit();
            editor.commit();
            editor.clear();
        }
    }

    /**
     * Returns 0 on a fresh install before any putAppOpenCount.
     */
    public int getAppOpenCount() {
        mSp = mContext.getSharedPreferences(OPEN_APP_COUNT, Context.MODE_PRIVATE);
        if (mSp != null) {
            appCount = mSp.getInt(OPEN_APP_COUNT, 0);
        }
        return appCount;
    }

    public void putAppOpenCount() {
        mSp = mContext.getSharedPreferences(OPEN_APP_COUNT, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            // Reads the stored count (0 if absent) and writes that count plus one in the same
            // commit, so the first call on a fresh file stores 1 and the next stores 2.
            editor.putInt(OPEN_APP_COUNT, mSp.getInt(OPEN_APP_COUNT, 0) + 1).commit();
            editor.commit();
            editor.clear();
        }
    }

    /**
     * Defaults to true, so this reports true until putIsFirstGuide(false) has been stored.
     */
    public boolean getIsFirstGuide() {
        mSp = mContext.getSharedPreferences(IS_FIRST_GUIDE, Context.MODE_PRIVATE);
        if (mSp != null) {
            isFirstGuide = mSp.getBoolean(IS_FIRST_GUIDE, true);
        }
        return isFirstGuide;
    }

    public void putIsFirstGuide(boolean isFirstGuide) {
        mSp = mContext.getSharedPreferences(IS_FIRST_GUIDE, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putBoolean(IS_FIRST_GUIDE, isFirstGuide).commit();
            editor.commit();
            editor.clear();
        }
    }

    /**
     * Kept in a separate file from IS_FIRST_GUIDE and also defaults to true, so the two guide
     * flags are set and read independently.
     */
    public boolean getNewIsFirstGuide() {
        mSp = mContext.getSharedPreferences(NEW_IS_FIRST_GUIDE, Context.MODE_PRIVATE);
        if (mSp != null) {
            isNewFirstGuide = mSp.getBoolean(NEW_IS_FIRST_GUIDE, true);
        }
        return isNewFirstGuide;
    }

    public void putNewIsFirstGuide(boolean isNewFirstGuide) {
        mSp = mContext.getSharedPreferences(NEW_IS_FIRST_GUIDE, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putBoolean(NEW_IS_FIRST_GUIDE, isNewFirstGuide).commit();
            editor.commit();
            editor.clear();
        }
    }

    /**
     * Defaults to 0 when no code has been stored; getAppVersionCodeVideo reads a different file
     * but caches into the same versionCode field.
     */
    public int getAppVersionCode() {
        mSp = mContext.getSharedPreferences(APP_VERSION_CODE, Context.MODE_PRIVATE);
        if (mSp != null) {
            versionCode = mSp.getInt(APP_VERSION_CODE, 0);
        }
        return versionCode;
    }

    /**
     * Reads VERSION_CODE, not APP_VERSION_CODE; only putAppVersionCodeVideo writes this file.
     */
    public int getAppVersionCodeVideo() {
        mSp = mContext.getSharedPreferences(VERSION_CODE, Context.MODE_PRIVATE);
        if (mSp != null) {
            versionCode = mSp.getInt(VERSION_CODE, 0);
        }
        return versionCode;
    }

    public void putAppVersionCode(int code) {
        mSp = mContext.getSharedPreferences(APP_VERSION_CODE, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putInt(APP_VERSION_CODE, code).commit();
            editor.commit();
            editor.clear();
        }
    }

    public void putAppVersionCodeVideo(int code) {
        mSp = mContext.getSharedPreferences(VERSION_CODE, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putInt(VERSION_CODE, code).commit();
            editor.commit();
            editor.clear();
        }
    }


    /**
     * The private getters and setters below each handle one file; getUserLoginInfo and
     * putUserLoginInfo combine them into one login record.
     */
    private boolean getIsLogin() {
        mSp = mContext.getSharedPreferences(USER_IS_LOGIN, Context.MODE_PRIVATE);
        if (mSp != null) {
            userIsLogin = mSp.getBoolean(USER_IS_LOGIN, false);
        }
        return userIsLogin;
    }

    private void setIsLogin(boolean isLogin) {
        mSp = mContext.getSharedPreferences(USER_IS_LOGIN, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putBoolean(USER_IS_LOGIN, isLogin).commit();
            editor.commit();
            editor.clear();
        }
    }

    private void setLoginUserName(String name) {
        mSp = mContext.getSharedPreferences(USER_NAME, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putString(USER_NAME, name).commit();
            editor.commit();
            editor.clear();
        }
    }

    private void setLoginImgUrl(String imgUrl) {
        mSp = mContext.getSharedPreferences(USER_IMG_URL, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putString(USER_IMG_URL, imgUrl).commit();
            editor.commit();
            editor.clear();
        }
    }

    private void setLoginUserId(long userId) {
        mSp = mContext.getSharedPreferences(USER_LOGIN_ID, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putLong(USER_LOGIN_ID, userId).commit();
            editor.commit();
            editor.clear();
        }
    }

    private String getLoginUserName() {
        mSp = mContext.getSharedPreferences(USER_NAME, Context.MODE_PRIVATE);
        if (mSp != null) {
            userName = mSp.getString(USER_NAME, "");
        }
        return userName;
    }

    private String getLoginImgUrl() {
        mSp = mContext.getSharedPreferences(USER_IMG_URL, Context.MODE_PRIVATE);
        if (mSp != null) {
            userImgUrl = mSp.getString(USER_IMG_URL, "");
        }
        return userImgUrl;
    }

    /**
     * Defaults to 0 when no user id has been stored.
     */
    private long getLoginUserId() {
        mSp = mContext.getSharedPreferences(USER_LOGIN_ID, Context.MODE_PRIVATE);
        if (mSp != null) {
            userLoginId = mSp.getLong(USER_LOGIN_ID, 0);
        }
        return userLoginId;
    }

    /**
     * Builds a new UserLoginInfo from four separate files on each call; with nothing stored, login
     * is false, name and image URL are "", and the user id is 0.
     */
    public UserLoginInfo getUserLoginInfo() {
        UserLoginInfo userLoginInfo = new UserLoginInfo();
        userLoginInfo.setLogin(getIsLogin());
        userLoginInfo.setUserName(getLoginUserName());
        userLoginInfo.setImgUrl(getLoginImgUrl());
        userLoginInfo.setUserid(getLoginUserId());
        return userLoginInfo;
    }

    /**
     * Each binding comes from getString, so an unset binding is "" rather than null.
     */
    public ThirdUserId getThirdUserId() {
        ThirdUserId thirdUserId = new ThirdUserId();
        thirdUserId.setQqUseId(getString(QQ_BIND));
        thirdUserId.setWxUseId(getString(WX_BIND));
        thirdUserId.setSinaUseId(getString(SINA_BIND));
        return thirdUserId;
    }

    public void putThirdUserId(ThirdUserId thirdUserId) {
        // A null argument writes "" for all three bindings, which reads back the same as never
        // having bound them.
        if (thirdUserId == null) {
            setString(QQ_BIND, "");
            setString(WX_BIND, "");
            setString(SINA_BIND, "");
        } else {
            setString(QQ_BIND, thirdUserId.getQqUseId());
            setString(WX_BIND, thirdUserId.getWxUseId());
            setString(SINA_BIND, thirdUserId.getSinaUseId());
        }
    }


    public void putUserLoginInfo(UserLoginInfo userLoginInfo) {
        // A null argument records a logged-out state: login false, null name and image URL, and
        // user id 0, each written to its own file by a separate commit.
        if (userLoginInfo == null) {
            setIsLogin(false);
            setLoginUserName(null);
            setLoginImgUrl(null);
            setLoginUserId(0);
        } else {
            setIsLogin(userLoginInfo.isLogin());
            setLoginUserName(userLoginInfo.getUserName());
            setLoginImgUrl(userLoginInfo.getImgUrl());
            setLoginUserId(userLoginInfo.getUserid());
        }
    }

    public void setHasRedHot(boolean hasRedHot) {
        mSp = mContext.getSharedPreferences(HAS_RED_HOT, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putBoolean(HAS_RED_HOT, hasRedHot).commit();
            editor.commit();
            editor.clear();
        }
    }

    /**
     * Defaults to false when the flag has never been stored.
     */
    public boolean getIsRedHot() {
        mSp = mContext.getSharedPreferences(HAS_RED_HOT, Context.MODE_PRIVATE);
        if (mSp != null) {
            hasRedHot = mSp.getBoolean(HAS_RED_HOT, false);
        }
        return hasRedHot;
    }

    public void putLastReadTime(long lastReadTime) {
        mSp = mContext.getSharedPreferences(LAST_READ_TIME, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putLong(LAST_READ_TIME, lastReadTime).commit();
            editor.commit();
            editor.clear();
        }
    }

    /**
     * Defaults to 0 when no read time has been stored.
     */
    public long getLastReadTime() {
        mSp = mContext.getSharedPreferences(LAST_READ_TIME, Context.MODE_PRIVATE);
        if (mSp != null) {
            lastReadTime = mSp.getLong(LAST_READ_TIME, 0);
        }
        return lastReadTime;
    }

    public void putHasFeedBack(boolean hasFeedBack) {
        mSp = mContext.getSharedPreferences(HAS_FEEDBACK, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putBoolean(HAS_FEEDBACK, hasFeedBack).commit();
            editor.commit();
            editor.clear();
        }
    }

    /**
     * Reads directly without caching in a field and defaults to false.
     */
    public boolean getHasFeedBack() {
        mSp = mContext.getSharedPreferences(HAS_FEEDBACK, Context.MODE_PRIVATE);
        if (mSp != null) {
            return mSp.getBoolean(HAS_FEEDBACK, false);

        }
        return false;
    }

    public void putIsFirstOpen(boolean isFirstOpen) {
        mSp = mContext.getSharedPreferences(IS_FIRST_OPEN, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putBoolean(IS_FIRST_OPEN, isFirstOpen).commit();
            editor.commit();
            editor.clear();
        }
    }

    /**
     * Defaults to true, so the first launch is reported until putIsFirstOpen(false) is stored.
     */
    public boolean getIsFirstOpen() {
        mSp = mContext.getSharedPreferences(IS_FIRST_OPEN, Context.MODE_PRIVATE);
        if (mSp != null) {
            return mSp.getBoolean(IS_FIRST_OPEN, true);
        }
        return true;
    }

    public void putMarketGradeRemindState(int state) {
        mSp = mContext.getSharedPreferences(REMIND_MARKET_COMMENT, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putInt(REMIND_MARKET_COMMENT, state).commit();
            editor.commit();
            editor.clear();
        }
    }

    /**
     * Defaults to 0, the value of DEFLAUT; the result also overwrites mState.
     */
    public int getMarketGradeRemindState() {
        mSp = mContext.getSharedPreferences(REMIND_MARKET_COMMENT, Context.MODE_PRIVATE);
        if (mSp != null) {
            mState = mSp.getInt(REMIND_MARKET_COMMENT, 0);
        }
        return mState;
    }


    /**
     * The City is written with Java serialization, Base64-encoded and stored as a string under
     * currentCity. Any failure, such as an object that cannot be serialized, is printed and leaves
     * the previously saved city in place, because the editor is only reached after encoding
     * succeeds.
     */
    public synchronized static void saveCity(Context context, City cities) {
        SharedPreferences sp = context.getSharedPreferences("currentCity", Context.MODE_PRIVATE);
        Editor editor;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(cities);
            // Base64 turns the binary stream into text that SharedPreferences can hold; getCity
            // reverses it with decodeBase64 before deserializing.
            String appCitiesString = new String(Base64.encodeBase64(baos.toByteArray()));
            oos.close();
            baos.close();
            editor = sp.edit();
            editor.putString("currentCity", appCitiesString);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            ;
        }
    }

    /**
     * Removes only the cityChannel key that getCityChannel reads; the headCityChannel and
     * headCalendarChannel keys in the same file stay.
     */
    public synchronized static void removeOldCityChannel(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cityChannel", Context.MODE_PRIVATE);

        Editor editor = sp.edit();
        editor.remove("cityChannel");
        editor.commit();
    }

    /**
     * @return 返回保存的城市
     */
    public synchronized static City getCity(Context context) {
        // Returns null for a null context, an empty stored string, or any decode, read or cast
        // failure; otherwise it returns a new City rebuilt from the stored bytes.
        City cities = null;
        if (context == null) return null;
        SharedPreferences sp = context.getSharedPreferences("currentCity", Context.MODE_PRIVATE);
        String temAppCitiesString = sp.getString("currentCity", "");
        if (TextUtils.isEmpty(temAppCitiesString)) return null;
        byte[] appCitiesByte = Base64.decodeBase64(temAppCitiesString.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(appCitiesByte);
        ObjectInputStream ois;
        try {
            ois = new ObjectInputStream(bais);
            cities = (City) ois.readObject();
            ois.close();
            bais.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cities;
    }

    /**
     * Same decode path as getCity, for a FeNewsChannel stored under the cityChannel key;
     * removeOldCityChannel makes this return null.
     */
    public synchronized static FeNewsChannel getCityChannel(Context context) {
        FeNewsChannel cities = null;
        if (context == null) return null;
        SharedPreferences sp = context.getSharedPreferences("cityChannel", Context.MODE_PRIVATE);
        String temAppCitiesString = sp.getString("cityChannel", "");
        if (TextUtils.isEmpty(temAppCitiesString)) return null;
        byte[] appCitiesByte = Base64.decodeBase64(temAppCitiesString.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(appCitiesByte);
        ObjectInputStream ois;
        try {
            ois = new ObjectInputStream(bais);
            cities = (FeNewsChannel) ois.readObject();
            ois.close();
            bais.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cities;
    }

    /**
     * Shares the cityChannel file but writes its own key, headCityChannel, so removeOldCityChannel
     * does not erase it.
     */
    public synchronized static void saveHeadCityChannel(Context context, HeadChannel channel) {
        SharedPreferences sp = context.getSharedPreferences("cityChannel", Context.MODE_PRIVATE);
        Editor editor;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(channel);
            String appCitiesString = new String(Base64.encodeBase64(baos.toByteArray()));
            oos.close();
            baos.close();
            editor = sp.edit();
            editor.putString("headCityChannel", appCitiesString);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when headCityChannel is empty or cannot be deserialized into a HeadChannel.
     */
    public synchronized static HeadChannel getHeadCityChannel(Context context) {
        HeadChannel cities = null;
        if (context == null) return null;
        SharedPreferences sp = context.getSharedPreferences("cityChannel", Context.MODE_PRIVATE);
        String temAppCitiesString = sp.getString("headCityChannel", "");
        if (TextUtils.isEmpty(temAppCitiesString)) return null;
        byte[] appCitiesByte = Base64.decodeBase64(temAppCitiesString.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(appCitiesByte);
        ObjectInputStream ois;
        try {
            ois = new ObjectInputStream(bais);
            cities = (HeadChannel) ois.readObject();
            ois.close();
            bais.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cities;
    }

    /**
     * Same encoding as saveHeadCityChannel, stored under the key headCalendarChannel in the same
     * file.
     */
    public synchronized static void saveHeadCalendarChannel(Context context, HeadChannel channel) {
        SharedPreferences sp = context.getSharedPreferences("cityChannel", Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(channel);
            String appCitiesString = new String(Base64.encodeBase64(baos.toByteArray()));
            oos.close();
            baos.close();
            Editor editor = sp.edit();
            editor.putString("headCalendarChannel", appCitiesString);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads headCalendarChannel back; null for a null context, no saved value, or a failed read.
     */
    public synchronized static HeadChannel getHeadCalendarChannel(Context context) {
        HeadChannel cities = null;
        if (context == null) return null;
        SharedPreferences sp = context.getSharedPreferences("cityChannel", Context.MODE_PRIVATE);
        String temAppCitiesString = sp.getString("headCalendarChannel", "");
        if (TextUtils.isEmpty(temAppCitiesString)) return null;
        byte[] appCitiesByte = Base64.decodeBase64(temAppCitiesString.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(appCitiesByte);
        ObjectInputStream ois;
        try {
            ois = new ObjectInputStream(bais);
            cities = (HeadChannel) ois.readObject();
            ois.close();
            bais.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cities;
    }

    /**
     * Serializes the whole list in one value, so each save replaces the previous history rather
     * than appending to it.
     */
    public synchronized static void saveSearchHistory(Context context, List<FeHotSearchWord> historyList) {
        SharedPreferences sp = context.getSharedPreferences("searchHistory", Context.MODE_PRIVATE);
        Editor editor;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(historyList);
            String appCitiesString = new String(Base64.encodeBase64(baos.toByteArray()));
            oos.close();
            baos.close();
            editor = sp.edit();
            editor.putString("searchHistory", appCitiesString);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            ;
        }
    }

    /**
     * Unlike getCity there is no null check on context, so the caller must pass one; the cast
     * checks only for List, so a wrong element type shows up later where the list is used.
     */
    public synchronized static List<FeHotSearchWord> getSearchHistory(Context context) {
        List<FeHotSearchWord> cities = null;
        SharedPreferences sp = context.getSharedPreferences("searchHistory", Context.MODE_PRIVATE);
        String temAppCitiesString = sp.getString("searchHistory", "");

        if (TextUtils.isEmpty(temAppCitiesString)) return null;
        byte[] appCitiesByte = Base64.decodeBase64(temAppCitiesString.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(appCitiesByte);
        ObjectInputStream ois;
        try {
            ois = new ObjectInputStream(bais);
            cities = (List<FeHotSearchWord>) ois.readObject();
            ois.close();
            bais.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cities;
    }

    /**
     * Static but reads mContext, so builder must have run; it returns null when nothing is stored
     * or when Gson fails to parse the JSON.
     */
    public synchronized static FlashRequest getFlashRequest() {
        SharedPreferences sp = mContext.getSharedPreferences("flash", Context.MODE_PRIVATE);
        String json = sp.getString("flash_request", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        FlashRequest flashRequest = null;
        try {
            Gson gson = new Gson();
            flashRequest = gson.fromJson(json, FlashRequest.class);

        } catch (Exception e) {
            return null;
        }
        return flashRequest;
    }

    /**
     * Gson turns a null request into the text null, which getFlashRequest parses back to null.
     */
    public synchronized static void saveFlashRequest(FlashRequest flashRequest) {
        Gson gson = new Gson();
        String name = gson.toJson(flashRequest);
        SharedPreferences sp = mContext.getSharedPreferences("flash", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString("flash_request", name);
        editor.commit();
    }

    /**
     * Stores the given month as is, in its own file under LAST_REMIND_MONTH.
     */
    public void putLastRemindMonth(int mouth) {
        mSp = mContext.getSharedPreferences(LAST_REMIND_MONTH, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putInt(LAST_REMIND_MONTH, mouth).commit();
            editor.commit();
            editor.clear();
        }
    }

    /**
     * Defaults to -1 when nothing is stored, so a caller can tell "never reminded" apart from any
     * stored month.
     */
    public int getLastRemindMonth() {
        mSp = mContext.getSharedPreferences(LAST_REMIND_MONTH, Context.MODE_PRIVATE);
        if (mSp != null) {
            mRemindMonth = mSp.getInt(LAST_REMIND_MONTH, -1);
        }
        return mRemindMonth;
    }

    /**
     * 保存阅读进度表
     *
     * @param progress 阅读进度
     * @param key      存储的键
     */
    public void saveHashMap(LRUMap<String, String> progress, String key) {

        // Serializes the whole map with Gson and replaces the caller's key in the progress file.
        // saveHashMapL and saveSelectListIndex use that same file, so each key must be read back
        // with the getter that matches its value type.
        String json = new Gson().toJson(progress);

        SharedPreferences sp = mContext.getSharedPreferences("progress", Context.MODE_PRIVATE);

        Editor editor = sp.edit();

        editor.putString(key, json);

        editor.commit();
    }

    public void saveHashMapL(LRUMap<String, Long> progress, String key) {

        String json = new Gson().toJson(progress);

        SharedPreferences sp = mContext.getSharedPreferences("progress", Context.MODE_PRIVATE);

        Editor editor = sp.edit();

        editor.putString(key, json);

        editor.commit();
    }


    /**
     * Uses a fixed key in a separate position file, so only one such table exists and each save
     * replaces it.
     */
    public void saveHashMapI(LRUMap<Long, Integer> progress) {

        String json = new Gson().toJson(progress);

        SharedPreferences sp = mContext.getSharedPreferences(("position"), Context.MODE_PRIVATE);

        Editor editor = sp.edit();

        editor.putString("news_record_position", json);

        editor.commit();
    }

    /**
     * Stores lists of longs per entry in the progress file under the caller's key;
     * getSelectListIndex reads it back.
     */
    public void saveSelectListIndex(LRUMap<String, ArrayList<Long>> progress, String key) {
        String json = new Gson().toJson(progress);
        SharedPreferences sp = mContext.getSharedPreferences("progress", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(key, json);
        editor.commit();
    }

    /**
     * 返回相应的阅读进度表  ， 读取之前对内容进行判空
     */


    public LRUMap<String, String> getHashMap(String key) {

        // Returns null when the key is missing; the parse failure path also returns null but
        // leaves the unreadable text stored.
        SharedPreferences sp = mContext.getSharedPreferences("progress", Context.MODE_PRIVATE);

        String json = sp.getString(key, "");

        if (TextUtils.isEmpty(json)) {
            return null;
        }

        LRUMap<String, String> progress = null;

        try {
            Gson gson = new Gson();

            // The anonymous TypeToken subclass keeps the generic key and value types, which Gson
            // needs to build a typed map rather than one with default element types.
            Type listType = new TypeToken<LRUMap<String, String>>() {
            }.getType();

            progress = gson.fromJson(json, listType);

        } catch (Exception e) {
            return null;
        }

        return progress;
    }

    /**
     * Reads a map with Long values saved by saveHashMapL under the same key.
     */
    public LRUMap<String, Long> getHashMapL(String key) {

        SharedPreferences sp = mContext.getSharedPreferences("progress", Context.MODE_PRIVATE);

        String json = sp.getString(key, "");

        if (TextUtils.isEmpty(json)) {
            return null;
        }

        LRUMap<String, Long> progress = null;

        try {
            Gson gson = new Gson();

            Type listType = new TypeToken<LRUMap<String, Long>>() {
            }.getType();

            progress = gson.fromJson(json, listType);

        } catch (Exception e) {

            // Overwrites the unreadable JSON with "", so the next call returns null at the isEmpty
            // check instead of failing to parse again.
            Editor editor = sp.edit();

            editor.putString(key, "");

            editor.commit();

            return null;
        }

        return progress;
    }

    /**
     * Reads the single table saved by saveHashMapI; Gson rebuilds the Long keys from the JSON
     * object's string keys using the TypeToken.
     */
    public LRUMap<Long, Integer> getHashMapI() {

        SharedPreferences sp = mContext.getSharedPreferences("position", Context.MODE_PRIVATE);

        String json = sp.getString("news_record_position", "");

        if (TextUtils.isEmpty(json)) {
            return null;
        }

        LRUMap<Long, Integer> progress = null;

        try {

            Gson gson = new Gson();

            Type listType = new TypeToken<LRUMap<Long, Integer>>() {
            }.getType();

            progress = gson.fromJson(json, listType);

        } catch (Exception e) {

            // As in getHashMapL, the bad value is replaced by "" so later reads stop at the empty
            // check.
            Editor editor = sp.edit();

            editor.putString("news_record_position", "");

            editor.commit();
            return null;
        }

        return progress;
    }

    /**
     * On a parse failure this returns null without clearing the stored text, unlike getHashMapL
     * and getHashMapI.
     */
    public LRUMap<String, ArrayList<Long>> getSelectListIndex(String key) {

        SharedPreferences sp = mContext.getSharedPreferences("progress", Context.MODE_PRIVATE);

        String json = sp.getString(key, "");

        if (TextUtils.isEmpty(json)) {
            return null;
        }

        LRUMap<String, ArrayList<Long>> progress = null;

        try {
            Gson gson = new Gson();

            Type listType = new TypeToken<LRUMap<String, ArrayList<Long>>>() {
            }.getType();

            progress = gson.fromJson(json, listType);

        } catch (Exception e) {

            return null;
        }

        return progress;

    }


    private static final String VOICE_TYPE = "voice_type";

    /**
     * 获取语音类型，资讯详情页默认为3，其他默认为0
     *
     * @return
     */

    public int getVoiceType() {
        // Only the default depends on isNewsDetail: with nothing stored it yields 3 after
        // setNewsDetailSummary(true) and 0 otherwise, while a stored value wins in both cases.
        mSp = mContext.getSharedPreferences(VOICE_TYPE, Context.MODE_PRIVATE);
        if (mSp != null) {
            if (isNewsDetail) {
                voiceType = mSp.getInt(VOICE_TYPE, 3);
            } else {
                voiceType = mSp.getInt(VOICE_TYPE, 0);
            }

        }
        return voiceType;
    }

    /**
     * 保存语音类型
     *
     * @param voiceType
     */
    public void putVoiceType(int voiceType) {
        // Stores the type in its own file; once written, getVoiceType no longer uses its
        // flag-dependent default.
        mSp = mContext.getSharedPreferences(VOICE_TYPE, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putInt(VOICE_TYPE, voiceType).commit();
            editor.commit();
            editor.clear();
        }
    }

    private int voiceType;

    /**
     * 获取保存的语速开始的level
     *
     * @return
     */
    private static final String SPEED_LEVEL = "speed_level";

    /**
     * Defaults to 4 when no level has been stored.
     */
    public int getSpeedLevel() {
        mSp = mContext.getSharedPreferences(SPEED_LEVEL, Context.MODE_PRIVATE);
        if (mSp != null) {
            speedLevel = mSp.getInt(SPEED_LEVEL, 4);
        }
        return speedLevel;
    }

    /**
     * 保存语音开始时的数值level
     *
     * @param level
     */
    public void putSpeedLevel(int level) {
        mSp = mContext.getSharedPreferences(SPEED_LEVEL, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putInt(SPEED_LEVEL, level).commit();
            editor.commit();
            editor.clear();
        }
    }

    private int speedLevel;

    /**
     * 获取语音播放时选中的方格的数目
     *
     * @return
     */
    private static final String SPEED_BLOCK_LEVEL = "speed_block_level";

    /**
     * Defaults to 4 and caches the value in blockWidth.
     */
    public int getSpeedBlockLevel() {
        mSp = mContext.getSharedPreferences(SPEED_BLOCK_LEVEL, Context.MODE_PRIVATE);
        if (mSp != null) {
            blockWidth = mSp.getInt(SPEED_BLOCK_LEVEL, 4);
        }
        return blockWidth;
    }

    private int blockWidth;

    /**
     * 保存播放语音时选中的方块的数目
     *
     * @param level
     */
    public void putSpeedBlockLevel(int level) {
        mSp = mContext.getSharedPreferences(SPEED_BLOCK_LEVEL, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putInt(SPEED_BLOCK_LEVEL, level).commit();
            editor.commit();
            editor.clear();
        }
    }

    /**
     * 获取中秋节活动的打开次数
     */
    public static final String MID_AUTUMN_FESTIVAL_OPEN_COUNT = "mid_autumn_festival_open_count";

    /**
     * Defaults to 0 and writes through the shared mState field, replacing any value
     * getMarketGradeRemindState left there.
     */
    public int getMidAutumnFestivalOpenCount() {
        mSp = mContext.getSharedPreferences(MID_AUTUMN_FESTIVAL_OPEN_COUNT, Context.MODE_PRIVATE);
        if (mSp != null) {
            mState = mSp.getInt(MID_AUTUMN_FESTIVAL_OPEN_COUNT, 0);
        }
        return mState;
    }

    /**
     * 保存中秋节活动的打开次数
     */
    public void putMidAutumnFestivalOpenCount(int count) {
        // Stores the given count as is; unlike putAppOpenCount it does not add one to the stored
        // value.
        mSp = mContext.getSharedPreferences(MID_AUTUMN_FESTIVAL_OPEN_COUNT, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putInt(MID_AUTUMN_FESTIVAL_OPEN_COUNT, count).commit();
            editor.commit();
            editor.clear();
        }
    }

    /**
     * Compares against primitive classes, so pass int.class or long.class; any other returnType,
     * including Integer.class, gets null. A missing tag yields a boxed 0 or 0L.
     */
    public static Object getAppDeviceConfig(String tagName, Class<?> returnType) {
        mSp = mContext.getSharedPreferences(DEVICE_CONFIG, Context.MODE_PRIVATE);
        if (mSp != null) {
            if (returnType == Integer.TYPE) {
                return mSp.getInt(tagName, 0);
            }
            if (returnType == Long.TYPE) {
                return mSp.getLong(tagName, 0L);
            }
        }
        return null;
    }

    /**
     * Dispatches on the boxed runtime class: an Integer or a Long is stored under tagName, any
     * other type stages nothing, and a null value throws NullPointerException at getClass().
     */
    public static void putAppDeviceConfig(String tagName, Object value) {
        mSp = mContext.getSharedPreferences(DEVICE_CONFIG, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            if (value.getClass() == Integer.class) {
                editor.putInt(tagName, (int) value).commit();
            } else if (value.getClass() == Long.class) {
                editor.putLong(tagName, (long) value).commit();

            }
            editor.commit();
            editor.clear();
        }
    }

    /**
     * Written under NEXT_FEEDBACK_TIME, the same key that getLastFeedBackTime reads.
     */
    public void putLastFeedBackTime(long mills) {
        mSp = mContext.getSharedPreferences(NEXT_FEEDBACK_TIME, Context.MODE_PRIVATE);
        if (mSp != null) {
            Editor editor = mSp.edit();
            editor.putLong(NEXT_FEEDBACK_TIME, mills).commit();
            editor.commit();
            editor.clear();
        }
    }

    /**
     * Returns 0L when no time has been stored, without caching the value in a field.
     */
    public long getLastFeedBackTime() {
        mSp = mContext.getSharedPreferences(NEXT_FEEDBACK_TIME, Context.MODE_PRIVATE);
        if (mSp != null) {
            long time = mSp.getLong(NEXT_FEEDBACK_TIME, 0L);
            return time;
        }

        return 0L;
    }
}
