package com.zd.bim.scene.view.pinyin;

import com.zd.bim.scene.bean.MyFriends;

/**
 * A contact name with its pinyin search key (simpleSpell/wholeSpell held in Token).
 */
public class SortModel {

    public String name;
    public MyFriends Token;

    public SortModel(String name) {
        this.name = name;
    }
}
