/*
 * Holds the grouped lists of one global search reply: cameras, cars, friends, projects and shared
 * projects, each a list of a small nested bean. The outer class only stores and returns these
 * lists through getters and setters, and the nested types carry string fields alone, so any
 * parsing and checking happens where the beans are filled. Project_share adds nothing to Project,
 * so a shared project has the same id, img, name and content fields and can be passed wherever a
 * Project is accepted.
 */
package com.zd.bim.scene.bean;

import java.util.List;

/**
 * Global search result ("info" of api/public_search).
 */
public class QuanJuResult {
    /**
     * Each list stays null until its setter runs, and no getter substitutes an empty list, so
     * callers must check for null before iterating.
     */
    private List<Camera> camera;
    private List<Car> car;
    private List<Friends> friends;
    private List<Project> project;
    /**
     * Typed with the subclass Project_share, so this list cannot be assigned a List<Project> even
     * though the element fields are the same.
     */
    private List<Project_share> project_share;

    public List<Camera> getCamera() {
        return camera;
    }

    public void setCamera(List<Camera> camera) {
        this.camera = camera;
    }

    public List<Car> getCar() {
        return car;
    }

    public void setCar(List<Car> car) {
        this.car = car;
    }

    public List<Friends> getFriends() {
        return friends;
    }

    public void setFriends(List<Friends> friends) {
        this.friends = friends;
    }

    public List<Project> getProject() {
        return project;
    }

    public void setProject(List<Project> project) {
        this.project = project;
    }

    public List<Project_share> getProject_share() {
        return project_share;
    }

    public void setProject_share(List<Project_share> project_share) {
        this.project_share = project_share;
    }

    /**
     * Every field, pos included, is a plain String, so any number or coordinate in it is left for
     * the caller to parse.
     */
    public static class Camera {
        private String projectid;
        private String proname;
        private String img;
        private String name;
        private String pos;

        public String getProjectid() {
            return projectid;
        }

        public void setProjectid(String projectid) {
            this.projectid = projectid;
        }

        public String getProname() {
            return proname;
        }

        public void setProname(String proname) {
            this.proname = proname;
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

        public String getPos() {
            return pos;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }
    }

    /**
     * Only raw strings are stored; nothing checks that my_account or my_friend is set or
     * non-empty.
     */
    public static class Friends {
        private String my_account;
        private String my_friend;
        private String img;
        private String remark;
        private String city;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }

    /**
     * Base for both project lists; its four string fields and their accessors are shared with
     * Project_share through inheritance.
     */
    public static class Project {
        private String id;
        private String img;
        private String name;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Empty subclass that gives shared-project hits their own type while inheriting every field
     * and accessor of Project.
     */
    public static class Project_share extends Project {
    }
}
