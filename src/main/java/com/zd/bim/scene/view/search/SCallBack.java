package com.zd.bim.scene.view.search;

/**
 * Called with the entered key when the user searches in a SearchLayout.
 */
public interface SCallBack {
    void SearchAciton(String key);
}
