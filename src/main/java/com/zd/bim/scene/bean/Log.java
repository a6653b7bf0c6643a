/*
 * Log list reply holding a list of Rows, each a log entry whose string fields mirror the reply's
 * keys, plus one public boolean.
 */
package com.zd.bim.scene.bean;

import java.util.List;

/**
 * Plain data holder; rows is its only member.
 */
public class Log {
    /**
     * Null when the reply has no rows.
     */
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    /**
     * Each field takes the reply key of the same name and is kept as a string, id and time
     * included.
     */
    public static class Rows {
        /**
         * Public with no accessor, so code reads and writes it directly; it starts false on each
         * new row.
         */
        public boolean isShowAll;
        private String id;
        private String projectid;
        private String type;
        private String content;
        /**
         * Plain text, with no format parsing in this class.
         */
        private String img;
        private String time;
        private String user_name;
        private String userimg;
        private String verifier;
        private String reviewTime;
        private String comment;
        /**
         * Kept as text, so any comparison against it is a string comparison.
         */
        private String statue;
        private String proname;
        /**
         * create_user and submit_user are separate fields, each holding its own string.
         */
        private String create_user;
        private String submit_user;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProjectid() {
            return projectid;
        }

        public void setProjectid(String projectid) {
            this.projectid = projectid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUserimg() {
            return userimg;
        }

        public void setUserimg(String userimg) {
            this.userimg = userimg;
        }

        public String getVerifier() {
            return verifier;
        }

        public void setVerifier(String verifier) {
            this.verifier = verifier;
        }

        public String getReviewTime() {
            return reviewTime;
        }

        public void setReviewTime(String reviewTime) {
            this.reviewTime = reviewTime;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getStatue() {
            return statue;
        }

        public void setStatue(String statue) {
            this.statue = statue;
        }

        public String getProname() {
            return proname;
        }

        public void setProname(String proname) {
            this.proname = proname;
        }

        public String getCreate_user() {
            return create_user;
        }

        public void setCreate_user(String create_user) {
            this.create_user = create_user;
        }

        public String getSubmit_user() {
            return submit_user;
        }

        public void setSubmit_user(String submit_user) {
            this.submit_user = submit_user;
        }
    }
}
