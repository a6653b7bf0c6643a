// Stand-in for the outside analytics service's login hook: it only logs the sign-in.
package com.zd.bim.scene.utils;

public class UmengUtils {

    public static void onLogin(String account) {
        LogUtils.d("onLogin " + account);
    }
}
