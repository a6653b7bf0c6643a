/*
 * Holds the server endpoints, all built from one host name read from the bim.host system property,
 * with a built-in default. Every HTTP and socket address below is concatenated from that host
 * while the class initializes. Static fields initialize from top to bottom, so HOST must stay
 * above everything that uses it. HOST and the base URLs are not final, so the endpoint strings are
 * computed at class load instead of being inlined as constants. Reassigning HOST afterwards
 * changes none of them.
 */
package com.zd.bim.scene.http;

public class BimURL {

    /**
     * Set bim.host before BimURL is first accessed; later changes to the property are never seen.
     */
    public static String HOST = System.getProperty("bim.host", "203.0.113.10");

    /**
     * For a host h this gives https, then h, port 9089 and a trailing slash. Each endpoint below
     * therefore appends a path with no leading slash; the login endpoint, for example, ends in
     * :9089/api/userlogin.
     */
    public static String BASE_URL = "https://" + HOST + ":9089/";

    public static String BASE_URL_NO_LINE = "https://" + HOST + ":9089";//地址后面不自带斜线

    /**
     * Carries no port; each socket endpoint appends its own.
     */
    public static String BASE_SOCKET_URL = "wss://" + HOST;

    public static final String URL_HTTP_LOGIN_IN = BASE_URL + "api/userlogin";//登录接口

    public static final String URL_HTTP_PHONE_CODE = BASE_URL + "api/phone_code_pass";//注册验证码或忘记密码验证码

    public static final String URL_HTTP_FORGET = BASE_URL + "api/forget_pass";//忘记密码

    public static final String URL_HTTP_REALNAME = BASE_URL + "api/data/user";

    public static final String URL_HTTP_EDITPWD = BASE_URL + "api/edit_pass";//修改密码

    public static final String URL_HTTP_DELFRIEND = BASE_URL + "api/friends_delete";//删除好友

    public static final String URL_HTTP_SEARCH = BASE_URL + "api/search_friend";

    public static final String URL_HTTP_INSERT = BASE_URL + "data/friends";

    public static final String URL_HTTP_ADD_PROJECT = BASE_URL + "api/add_project";//添加项目

    public static final String URL_HTTP_ADD_CAMERA = BASE_URL + "api/add_device/device";//添加摄像头

    public static final String URL_HTTP_EDIT_CAMERA = BASE_URL + "api/device/device";//编辑摄像头

    public static final String URL_HTTP_PUBLIC_SEARCH = BASE_URL + "api/public_search";

    public static final String URL_HTTP_EDIT_HEAD = BASE_URL + "api/upload_image/user";//编辑用户头像

    public static final String URL_HTTP_UPDATE_PROJECT = BASE_URL + "api/upload_image/project";//修改项目

    public static final String URL_HTTP_DEL_PROJECT = BASE_URL + "api/project_delete";//选择删除项目

    public static final String URL_HTTP_SHARE = BASE_URL + "api/shared_list";

    public static final String URL_HTTP_MSG_DETAIL = BASE_URL + "api/sm/sm_select_page";    //获取可通信的链接详情

    public static final String URL_HTTP_PROPLE_OVERVIEW = BASE_URL + "api/personnel_overview";    //查询项目下工人

    public static final String URL_HTTP_PROPLE_EDIT = BASE_URL + "api/put_train/train";    //编辑工人

    public static final String URL_HTTP_PROPLE_EDTELE = BASE_URL + "api/power_data/train";    //编辑身份证

    public static final String URL_HTTP_PROPLE_ADD = BASE_URL + "api/power_entering/train";    //录入人员

    public static final String URL_HTTP_PROPLE_GETALL = BASE_URL + "api/power_select_train";    //查询所有项

    public static final String URL_HTTP_PROPLE_TRAIN = BASE_URL + "api/train";    //通过id查询人员基本信息

    public static final String URL_HTTP_PROPLE_SIGN = BASE_URL + "api/recognition/checking_in";    //签到

    public static final String URL_HTTP_PROPLE_GETPOWER = BASE_URL + "api/query_permission";    //查询权限

    public static final String URL_HTTP_PROPLE_ASSIGN = BASE_URL + "api/assign_permessions";    //分配权限

    public static final String URL_HTTP_PROPLE_CANCELPOWER = BASE_URL + "api/unshared";    //取消或分配权限

    public static final String URL_HTTP_PROPLE_LOGLIST = BASE_URL + "api/logwork_detail";    //查询工米表详情

    /**
     * Shares its path with URL_HTTP_EDIT_LOG, so insert and edit cannot be told apart by URL
     * alone.
     */
    public static final String URL_HTTP_ADD_LOG = BASE_URL + "api/log/logwork";  //插入工米表

    public static final String URL_HTTP_AUDIT_LOG = BASE_URL + "api/logwork_audit";  //工米表审核

    public static final String URL_HTTP_EDIT_LOG = BASE_URL + "api/log/logwork";  //工米表编辑修改

    public static final String URL_HTTP_DELETE_MSG = BASE_URL + "api/sm_delete";  //删除沟通交流

    public static final String URL_HTTP_SM_UPDATE = BASE_URL + "api/sm_update";  //沟通信息修改

    public static final String URL_HTTP_FEIENDS_LIST = BASE_URL + "api/friends_list";    //筛选好友

    public static final String URL_HTTP_SHARED_ADD = BASE_URL + "api/shared_add";  //添加分享项目共享人

    public static final String URL_HTTP_QUERY_PHONE = BASE_URL + "api/query_phone";  //通过电话号码查询

    public static final String URL_HTTP_SENDMESSAGE = BASE_URL + "api/sendmessage";  //一键签到/签退 发送短信

    public static final String URL_HTTP_SEARCHPRO = BASE_URL + "api/sharedproject";  //抽调查询项目

    public static final String URL_HTTP_KUAI_ZHAO_LIST = BASE_URL + "api/camera/device_images";//获取实时截取的图片

    public static final String URL_HTTP_GAINPERSON = BASE_URL + "api/gain_person/train";//向动态库下发人员信息


    //    ======================    Socket
    public static final String URL_HTTP_LIVE_SOCKE = "wss://" + HOST + ":9066";

    /**
     * The live socket above is built from HOST directly and uses port 9066. This message socket
     * and URL_HTTP_SOCKETIO both use port 9019 and hold equal strings.
     */
    public static final String URL_MSG_WEB_SOCKET = BASE_SOCKET_URL + ":9019";

    public static final String URL_HTTP_SOCKETIO = BASE_SOCKET_URL + ":9019";

}
