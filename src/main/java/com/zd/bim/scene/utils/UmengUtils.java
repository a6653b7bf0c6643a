package com.zd.bim.scene.utils;

/**
 * Stand-in for the outside analytics service: it only logs the sign-in.
 */
public class UmengUtils {

    public static void onLogin(String account) {
        LogUtils.d("onLogin " + account);
    }
}
