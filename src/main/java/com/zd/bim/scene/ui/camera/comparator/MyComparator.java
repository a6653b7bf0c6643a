package com.zd.bim.scene.ui.camera.comparator;

import java.util.Comparator;

/**
 * Orders "yyyy-MM-dd" day keys newest first.
 */
public class MyComparator implements Comparator<String> {

    @Override
    public int compare(String o1, String o2) {
        return o2.compareTo(o1);
    }
}
