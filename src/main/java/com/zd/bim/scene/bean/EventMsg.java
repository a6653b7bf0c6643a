/*
 * Carries a message between screens as a flag string plus text, with an optional list and object
 * attached through setters. The static constants are the flag values, and a receiver tells events
 * apart by comparing getFlag with them. What must match is each constant's string value, not its
 * field name.
 */
package com.zd.bim.scene.bean;

import java.util.List;

public class EventMsg {

    public static final String EVENT_ADDPERSONNEL = "addpersonnel";
    public static final String EVENT_IF_MSG_WEIDU = "ifmsg";
    //消息中心 添加流程
    public static final String EVENT_MSGCENTER_ADD_LOG = "addlog";

    public static final String EVENT_MSGCENTER_DEL_LOG = "dellog";
    public static final String EVENT_MSGCENTER_LIST = "message_query";

    public static final String EVENT_MSGCENTER_EDIT_LOG = "editlog";
    public static final String EVENT_MSGCENTER_LISTALL = "msgListALL";
    public static final String EVENT_MSGCENTER_QRCODE = "qrcodepri";
    //车辆信息变化（绑定成员
    public static final String EVENT_MSG_BIND_EDIT_DRIVER = "bindEditDriver";
    //车辆信息变化（绑定 解绑）
    public static final String EVENT_MSG_EDIT_CAR_INFO = "editCarInfo";
    public static final String EVENT_ATTENDANCE = "attendance";
    public static final String EVENT_SHEARD_LISTALL = "msgProjectSheard";
    public static final String EVENT_MSGCENTER_AUDIT_LOG = "auditlog";
    //上传照片
    public static final String EVENT_CHOOSE_PHOTO = "photo";

    public static final String EVENT_MSGCENTER_JIETU_CAMERA = "jietu";
    public static final String EVENT_MSGCENTER_DEL_CAMERA = "editcamera";
    public static final String EVENT_MSGCENTER_EDIT_CAMERA = "auditcamera";
    public static final String EVENT_MSGCENTER_ADD_CAMERA = "editcamera";
    public static final String EVENT_ADD_FRIEND = "add_friend";

    public static final String EVENT_PERSONNEL = "personnel";

    public static final String EVENT_ADD_PRJ = "prjAddNew";
    public static final String EVENT_CANCEL = "cancelUnshared";

    /**
     * The flags from here on lack the EVENT_ prefix but are compared in the same way.
     */
    public static final String DELETEPROJECT = "deleteproject";
    //项目管理事件 eventbus
    public static final String CREATPROJECR = "creatProject";
    public static final String EVENT_PRJ = "prjFragNew";

    public static final String PARTPEOJECT = "partproject";
    public static final String UPDATAPROPART = "updatapropart";
    public static final String UPDATAHEAD = "updataHead";

    private String flag;
    private String msg;
    /**
     * Unparameterised, so a receiver must cast the elements to whatever type the sender put in.
     */
    private List data;
    /**
     * Holds any single payload, which a receiver must cast to the type the sender used.
     */
    private Object obj;

    /**
     * Sets only flag and msg; data and obj stay null until their setters are called.
     */
    public EventMsg(String flag, String msg) {
        super();
        this.flag = flag;
        this.msg = msg;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
