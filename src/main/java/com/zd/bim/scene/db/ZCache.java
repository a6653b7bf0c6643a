/*
 * Stores and reads small app settings and the logged-in user's details in one private
 * SharedPreferences file named by SP_NAME. getInstance opens that file once, and every later call
 * reuses it. put and get choose the typed accessor from the runtime class of the value or the
 * default, so a key must be read with a default of the same type it was written with.
 * cacheLoginInfo fills keys that get later reads, such as "username".
 */
package com.zd.bim.scene.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.zd.bim.scene.bean.User;
import com.zd.bim.scene.utils.UIUtils;

import java.util.HashSet;

/**
 * 基于sharedPreferences的简单缓存
 */
public class ZCache {

    /**
     * Name of the preferences file; cacheLoginInfo opens it through its own Context, so both paths
     * read and write the same stored values.
     */
    public static final String SP_NAME = "config";
    public static final String MSG_TIPS = "msgTips";
    public static final String KEY_UNREAD_MSG = "unreadMsgStatus";
    public static final String KEY_LOCAL_SIGN = "sign";
    public static final String KEY_LOCAL_NIKE_NAME= "name";
    public static final String KEY_IS_LOGINED = "isLogined";
    public static final String KEY_FIRST_LOGIN = "isFirstLogin";
    public static final String KEY_IF_USER_MANAGER = "isManager";
    public static final String KEY_LOCAL_USER_TOKEN = "token";
    public static final String KEY_LOCAL_USER_ACCOUNT = "username";
    public static final String KEY_LOCAL_TELEPHONE = "telephone";
    public static final String KEY_LOCAL_PASSWORD = "password";
    public static final String KEY_LOCAL_USER_PIC_URL = "picture_url";
    public static final String KEY_LOCAL_USER_ID = "user_id";
    public static final String KEY_LOCAL_PROJECTID="projectid";
    public static final String KEY_IF_PROJECT_ADMIN = "project_admin";
    public static final String KEY_IF_PROJECT_CREATE_USER_TEL = "create_user_tel";
    private static ZCache instance;
    private static SharedPreferences sharedPreferences;
    /**
     * Lock that makes the creation of instance and the opening of sharedPreferences happen once,
     * even when first calls overlap.
     */
    private static Object objLock = new Object();

    public static ZCache getInstance() {
        synchronized (objLock) {
            if (instance == null) {
                instance = new ZCache();

                // The file is opened only together with the first instance, using the context from
                // UIUtils; the static field is then shared by all callers.
                sharedPreferences = UIUtils.getContext().getSharedPreferences(SP_NAME,
                        Context.MODE_PRIVATE);

            }
        }
        return instance;
    }

    public void put(String key, Object object) {
        // A null value returns before an editor is created, so passing null never removes or
        // overwrites a key.
        if (object == null) {
            return;
        }

        // Dispatch is on the simple class name: for example, an Integer 5 goes to putInt, while a
        // type outside the five listed, such as Double, reaches commit with nothing written.
        String type = object.getClass().getSimpleName();
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        editor.commit();
    }

    public Object get(String key, Object defaultObject) {
        // defaultObject must be non-null because its class selects the getter; a default of an
        // unlisted type returns null without reading the file.
        String type = defaultObject.getClass().getSimpleName();

        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }

        return null;
    }

    /**
     * 存入Cookie集合，会覆盖，而不是添加
     * @param set
     */
    public void setHashSet(HashSet<String> set){
        SharedPreferences.Editor editor =  sharedPreferences.edit();
        // The same editor commits twice, first an empty set and then the given set, so after the
        // call the "Cookie" key holds exactly the entries of set.
        editor.putStringSet("Cookie",new HashSet<String>());
        editor.commit();
        editor.putStringSet("Cookie",set);
        editor.commit();
    }

    /**
     * 取出Cookie集合
     * @return
     */
    public HashSet<String> getHashSet(){
        // Returns null when no set has been stored under "Cookie".
        return (HashSet) sharedPreferences.getStringSet("Cookie",null);
    }


    /**
     * 缓存登录信息
     */
    public void cacheLoginInfo(Context context, User user) {
        // A null user writes nothing. All fields go in one commit; age, sex, label and time use
        // literal keys rather than the constants above.
        if (user != null) {
            SharedPreferences sp = context.getSharedPreferences(
                    ZCache.SP_NAME, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sp.edit();

            editor.putString(ZCache.KEY_LOCAL_NIKE_NAME, user.getName());
            editor.putString(ZCache.KEY_LOCAL_USER_ACCOUNT, user.getAccount());
            editor.putString(ZCache.KEY_LOCAL_USER_TOKEN, user.getToken());
            editor.putString(ZCache.KEY_LOCAL_USER_PIC_URL, user.getImg());
            editor.putString(ZCache.KEY_LOCAL_USER_ID, user.getId());
            editor.putString(ZCache.KEY_LOCAL_TELEPHONE,user.getTelephone());
            editor.putString("age",user.getAge());
            editor.putString("sex", user.getSex());
            editor.putString("label", user.getLabel());
            editor.putString("time", user.getTime());
            editor.putString(ZCache.KEY_LOCAL_SIGN, user.getSign());
            editor.commit();
        }
    }


}
