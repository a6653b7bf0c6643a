/*
 * Named constants shared across the app: three network states, a table name and two integer
 * settings.
 */
package com.zd.bim.scene.app;

public class Constant {
    /**
     * 网络状态常量
     */
    public enum NetworkStatus {
        DisConnect,
        Mobile,
        Wifi,
    }

    public static final String SEARCH_TABLE_CAR="dbCar";
    public static final int BUFFER_SIZE = 4096;
    public static final int CACHE_AVAILABLE_DAYS = 30;
}
