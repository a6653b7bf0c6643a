// The stub server's friends, messages and global search.
package server;

import com.alibaba.fastjson.JSONObject;

public class SocialApi {
    static void register(StubServer s) {
    }

    /**
     * Leaves a message for a user in the "messages" table, as the message centre lists it. Types as the app names
     * them: 1 log to review, 2 log passed, 3 log not passed, 4 project shared, 5 share cancelled, 6 project share.
     */
    public static JSONObject message(StubServer s, String receiver, JSONObject sender, int type, Object projectid,
                                     String projectName, String content, String other) {
        JSONObject m = new JSONObject();
        m.put("receiver", receiver);
        m.put("sender", sender.getString("account"));
        m.put("sender_name", sender.getString("name"));
        m.put("sender_img", sender.getString("img"));
        m.put("type", String.valueOf(type));
        m.put("projectid", projectid == null ? "" : String.valueOf(projectid));
        m.put("project_name", projectName);
        m.put("content", content);
        m.put("other", other == null ? "" : other);
        m.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        m.put("sign", "0");
        return s.insert("messages", m);
    }
}
