/*
 * Flat, mutable record of one discussion entry. It combines the id and title fields found in
 * EventInfoBean.DiscussBean with the floor and be_user_ fields found in
 * EventInfoBean.DiscussListBean. It has no validation and no defaults beyond null and 0.
 */
package com.ralrovo.service.fristjob.mode.bean;

public class QuestionBean {


    /**
     * is_anonymous is a String, not a boolean, so compare it as text and expect null when unset.
     */
    private String is_anonymous;
    private int discuss_extend; //浏览量
    private String me_discuss_info;//是否浏览过
    private int discuss_fabulous;  //点赞量

    /**
     * floor_id and be_user_id are Strings while user_id and discuss_id are ints, the opposite of
     * EventInfoBean.DiscussListBean, where floor_id is an int and user_id a String. Copying
     * between them needs String.valueOf one way and Integer.parseInt the other, and parseInt
     * throws NumberFormatException on null or non-numeric text.
     */
    private String floor_id;  //楼层id
    private String be_user_name; //被评论者用户名
    private String be_user_id;  //被评论者用户id

    /**
     * discuss_floor is a second floor field, separate from floor_id, and neither is derived from
     * the other.
     */
    private String discuss_floor;

    /**
     * Because it is an int, an unset user_id reads as 0, the same as an explicit 0.
     */
    private int user_id;        //用户ID
    private String user_img;    //用户头像

    private int discuss_id;     //评论ID
    private String discuss_title;   //评论主题

    private String discuss_info;    //评论主题内容
    private String add_time;        //添加时间

    public String getBe_user_id() {
        return be_user_id;
    }

    public void setBe_user_id(String be_user_id) {
        this.be_user_id = be_user_id;
    }

    public String getBe_user_name() {
        return be_user_name;
    }

    public void setBe_user_name(String be_user_name) {
        this.be_user_name = be_user_name;
    }

    public String getFloor_id() {
        return floor_id;
    }

    public void setFloor_id(String floor_id) {
        this.floor_id = floor_id;
    }

    public String getMe_discuss_info() {
        return me_discuss_info;
    }

    public void setMe_discuss_info(String me_discuss_info) {
        this.me_discuss_info = me_discuss_info;
    }

    public String getIs_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(String is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public String getDiscuss_floor() {
        return discuss_floor;
    }

    public void setDiscuss_floor(String discuss_floor) {
        this.discuss_floor = discuss_floor;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public int getDiscuss_id() {
        return discuss_id;
    }

    public void setDiscuss_id(int discuss_id) {
        this.discuss_id = discuss_id;
    }

    public String getDiscuss_title() {
        return discuss_title;
    }

    public void setDiscuss_title(String discuss_title) {
        this.discuss_title = discuss_title;
    }

    public String getDiscuss_info() {
        return discuss_info;
    }

    public void setDiscuss_info(String discuss_info) {
        this.discuss_info = discuss_info;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getDiscuss_extend() {
        return discuss_extend;
    }

    public void setDiscuss_extend(int discuss_extend) {
        this.discuss_extend = discuss_extend;
    }

    public int getDiscuss_fabulous() {
        return discuss_fabulous;
    }

    public void setDiscuss_fabulous(int discuss_fabulous) {
        this.discuss_fabulous = discuss_fabulous;
    }
}
