/*
 * Plain bean for a user record with eleven string fields, each exposed through a getter and setter
 * with no checks or conversion.
 */
package com.zd.bim.scene.bean;

public class User {
    private String id;
    private String name;
    private String account;
    /**
     * The token is stored as given; nothing in this class derives or refreshes it, so whoever
     * fills the bean decides its value.
     */
    private String token;
    private String img;
    private String telephone;
    /**
     * age is a String, not a number, so any arithmetic or comparison needs the caller to parse it
     * and handle a null or non-numeric value.
     */
    private String age;
    private String sex;
    private String label;
    /**
     * time likewise stays raw text; no format is assumed or checked here.
     */
    private String time;
    private String sign;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
