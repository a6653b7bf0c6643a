/*
 * Contact record passed between Android components as a Parcelable and printable as JSON through
 * fastjson. Three fields are public, name plus two spelling fields that start as empty strings,
 * and the rest are private with accessors; the Parcel constructor and writeToParcel move all
 * fifteen fields in one fixed order, ending with the project list.
 */
package com.zd.bim.scene.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class MyFriends implements Parcelable {
    /**
     * Public and also reachable through getName and setName, so both paths change the same value.
     */
    public String name;
    /**
     * Start as "" for objects made with the no-arg constructor; a parcel copy carries whatever was
     * written, so they come back null if they were set to null.
     */
    public String simpleSpell = "";
    public String wholeSpell = "";
    private String id;
    private String account;
    private String img;
    private String mark;
    private String my_account;
    private String my_friend;
    private String remark;
    private String telephone;
    private String tele;
    private String position;
    private String projectid;
    /**
     * Written with writeStringList and rebuilt with createStringArrayList, so a null list comes
     * back null and any other list comes back as a new ArrayList.
     */
    private List<String> project_arr;

    public MyFriends() {
    }

    /**
     * Field order must match writeToParcel exactly; adding a field to one and not the other shifts
     * every later value.
     */
    protected MyFriends(Parcel in) {
        name = in.readString();
        simpleSpell = in.readString();
        wholeSpell = in.readString();
        id = in.readString();
        account = in.readString();
        img = in.readString();
        mark = in.readString();
        my_account = in.readString();
        my_friend = in.readString();
        remark = in.readString();
        telephone = in.readString();
        tele = in.readString();
        position = in.readString();
        projectid = in.readString();
        project_arr = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(simpleSpell);
        dest.writeString(wholeSpell);
        dest.writeString(id);
        dest.writeString(account);
        dest.writeString(img);
        dest.writeString(mark);
        dest.writeString(my_account);
        dest.writeString(my_friend);
        dest.writeString(remark);
        dest.writeString(telephone);
        dest.writeString(tele);
        dest.writeString(position);
        dest.writeString(projectid);
        dest.writeStringList(project_arr);
    }

    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild contacts and to make typed arrays.
     */
    public static final Creator<MyFriends> CREATOR = new Creator<MyFriends>() {
        @Override
        public MyFriends createFromParcel(Parcel in) {
            return new MyFriends(in);
        }

        @Override
        public MyFriends[] newArray(int size) {
            return new MyFriends[size];
        }
    };

    /**
     * fastjson serializes the getter properties and public fields, so logging a contact prints its
     * data instead of an identity hash.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMy_account() {
        return my_account;
    }

    public void setMy_account(String my_account) {
        this.my_account = my_account;
    }

    public String getMy_friend() {
        return my_friend;
    }

    public void setMy_friend(String my_friend) {
        this.my_friend = my_friend;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTele() {
        return tele;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getProjectid() {
        return projectid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public List<String> getProject_arr() {
        return project_arr;
    }

    public void setProject_arr(List<String> project_arr) {
        this.project_arr = project_arr;
    }
}
