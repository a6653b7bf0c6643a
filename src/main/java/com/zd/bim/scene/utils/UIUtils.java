/*
 * Holds the application context and a main-thread Handler for static UI helpers, and init must run
 * first because the other helpers read those fields. RunOnUIThread runs a task at once on the main
 * thread and posts it from any other thread. That lets showToast be called from background
 * callbacks.
 */
package com.zd.bim.scene.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class UIUtils {
    private static Context sContext;
    private static Handler sHandler;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        sHandler = new Handler(Looper.getMainLooper());
    }

    public static Context getContext() {
        return sContext;
    }

    public static void RunOnUIThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            sHandler.post(r);
        }
    }

    public static void showToast(final String msg) {
        RunOnUIThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(sContext, colorRes);
    }

    public static int dip2px(int dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, and adding 0.5 gives 5.
        return (int) (dp * sContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Fixed tabs that share the width, so each indicator sits under its own text.
     */
    public static void showTabTextAdapteIndicator(TabLayout tabLayout) {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }
}
