/*
 * Holds the message list as Rows, each a message with sender details, its project, content, a time
 * and two further string fields, all kept as strings.
 */
package com.zd.bim.scene.bean;

import java.util.List;

/**
 * Message list ("info" of the type-21 websocket reply).
 */
public class Message {
    /**
     * Null until set; a reply without rows leaves it null.
     */
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    /**
     * Every field, id and time included, is a String, so sorting or comparing is by text unless
     * the caller parses the values.
     */
    public static class Rows {
        private String id;
        /**
         * The type code is text; compare it with equals, not ==.
         */
        private String type;
        private String sender;
        private String sender_name;
        private String sender_img;
        private String projectid;
        private String project_name;
        private String other;
        private String time;
        /**
         * Content and other are plain strings with no parsing in this class.
         */
        private String content;
        /**
         * Stored exactly as received.
         */
        private String sign;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public String getSender_name() {
            return sender_name;
        }

        public void setSender_name(String sender_name) {
            this.sender_name = sender_name;
        }

        public String getSender_img() {
            return sender_img;
        }

        public void setSender_img(String sender_img) {
            this.sender_img = sender_img;
        }

        public String getProjectid() {
            return projectid;
        }

        public void setProjectid(String projectid) {
            this.projectid = projectid;
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
