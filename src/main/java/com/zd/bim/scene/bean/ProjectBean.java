/*
 * Holds one project record as twenty-one string fields with plain getters and setters, and
 * implements Parcelable so it can be put into an Intent or Bundle. writeToParcel and the Parcel
 * constructor must write and read the fields in exactly the same order, because a Parcel carries
 * no field names. Android rebuilds the object on the receiving side through CREATOR. Counts, ids,
 * flags and times are all kept as strings, so callers must parse them wherever numbers are needed.
 */
package com.zd.bim.scene.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectBean implements Parcelable {

    private String userid;
    private String  status;
    private String pos;
    private String code_img;
    private String content;
    private String create_user;
    private String create_user_name;
    private String device_count1;
    private String device_count2;
    private String id;
    private String ifname;
    private String img;
    private String name;
    private String projectid;
    private String time;
    private String train_count;
    private String count_logwork;
    private String count_power;
    private String create_user_tele;
    private String iftelephone;
    private String ifmanager;

    /**
     * Creates an empty record whose fields all stay null until setters fill them.
     */
    public ProjectBean() {
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getCode_img() {
        return code_img;
    }

    public void setCode_img(String code_img) {
        this.code_img = code_img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public String getIfmanager() {
        return ifmanager;
    }

    public void setIfmanager(String ifmanager) {
        this.ifmanager = ifmanager;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public void setCreate_user_name(String create_user_name) {
        this.create_user_name = create_user_name;
    }

    public String getDevice_count1() {
        return device_count1;
    }

    public void setDevice_count1(String device_count1) {
        this.device_count1 = device_count1;
    }

    public String getDevice_count2() {
        return device_count2;
    }

    public void setDevice_count2(String device_count2) {
        this.device_count2 = device_count2;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIfname() {
        return ifname;
    }

    public void setIfname(String ifname) {
        this.ifname = ifname;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjectid() {
        return projectid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTrain_count() {
        return train_count;
    }

    public void setTrain_count(String train_count) {
        this.train_count = train_count;
    }

    public String getCount_logwork() {
        return count_logwork;
    }

    public void setCount_logwork(String count_logwork) {
        this.count_logwork = count_logwork;
    }

    public String getCount_power() {
        return count_power;
    }

    public void setCount_power(String count_power) {
        this.count_power = count_power;
    }

    public String getCreate_user_tele() {
        return create_user_tele;
    }

    public void setCreate_user_tele(String create_user_tele) {
        this.create_user_tele = create_user_tele;
    }

    public String getIftelephone() {
        return iftelephone;
    }

    public void setIftelephone(String iftelephone) {
        this.iftelephone = iftelephone;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Here ifmanager comes right after id
     * rather than in its declared place. A new field must go at the same spot in both methods, or
     * every later field shifts; for instance, reading ifmanager before id would put the id string
     * into ifmanager and the ifmanager string into id.
     */
    protected ProjectBean(Parcel in) {
        userid = in.readString();
        status = in.readString();
        pos = in.readString();
        code_img = in.readString();
        content = in.readString();
        create_user = in.readString();
        create_user_name = in.readString();
        device_count1 = in.readString();
        device_count2 = in.readString();
        id = in.readString();
        ifmanager = in.readString();
        ifname = in.readString();
        img = in.readString();
        name = in.readString();
        projectid = in.readString();
        time = in.readString();
        train_count = in.readString();
        count_logwork = in.readString();
        count_power = in.readString();
        create_user_tele = in.readString();
        iftelephone = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset fields survive the
        // round trip.
        dest.writeString(userid);
        dest.writeString(status);
        dest.writeString(pos);
        dest.writeString(code_img);
        dest.writeString(content);
        dest.writeString(create_user);
        dest.writeString(create_user_name);
        dest.writeString(device_count1);
        dest.writeString(device_count2);
        dest.writeString(id);
        dest.writeString(ifmanager);
        dest.writeString(ifname);
        dest.writeString(img);
        dest.writeString(name);
        dest.writeString(projectid);
        dest.writeString(time);
        dest.writeString(train_count);
        dest.writeString(count_logwork);
        dest.writeString(count_power);
        dest.writeString(create_user_tele);
        dest.writeString(iftelephone);
    }

    /**
     * Android finds this static field by the name CREATOR when unparceling; newArray only
     * allocates the array and leaves every slot null.
     */
    public static final Creator<ProjectBean> CREATOR = new Creator<ProjectBean>() {
        @Override
        public ProjectBean createFromParcel(Parcel in) {
            return new ProjectBean(in);
        }

        @Override
        public ProjectBean[] newArray(int size) {
            return new ProjectBean[size];
        }
    };
}
