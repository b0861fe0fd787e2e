/*
 * Holds one feed post with author, content, like and collect counts, an image list and a comment
 * list, plus month and date strings. It extends BaseListBean of itself, so a response's results
 * list carries the posts. The post and both inner classes implement Serializable. Both inner
 * classes are non-static, so each image or comment holds a reference to its enclosing DynamicBean,
 * and Java serialization of one also writes that post.
 */
package com.calnovo.huoyoyo.bean;

import com.calnovo.huoyoyo.base.BaseListBean;

import java.io.Serializable;
import java.util.List;

/**
 * The type argument is DynamicBean itself, so getData on a response yields List<DynamicBean>; each
 * element also inherits its own results, code and message fields.
 */
public class DynamicBean extends BaseListBean<DynamicBean> implements Serializable {

    /**
     * 动态是否为个人 0不是  1是
     */
    public int isuserid;
    /**
     * 图标
     */
    public String icon;

    /**
     * 是否点赞
     */
    public boolean whetherlike;

    /**
     * 动态图片地址数组
     */
    public List<ImgUrlList> imgurllist;

    /**
     * 被评论的动态的userid
     */
    public int userid;
    /**
     * 发布的动态
     */
    public String content;
    /**
     * 点赞数量
     */
    public int praise;
    /**
     * 评论列表
     */
    public List<Commentlist> commentlist;
    /**
     * 此条动态的Id
     */
    public int dynamicid;
    /**
     * 昵称
     */
    public String nickname;
    /**
     * 评论
     */
    public String comment;
    /**
     * 发表日期
     */
    public String create_date;
    /**
     * 收藏
     */
    public int collect;
    /**
     * browse, month and date have no doc comment; month and date are set independently of
     * create_date, and nothing in this class derives one from another.
     */
    public int browse;
    public String month;
    public String date;


    /**
     * Non-static inner class: each instance is tied to an enclosing DynamicBean and cannot be
     * created without one. Serializable, as a serialized DynamicBean writes out its comments.
     */
    public class Commentlist implements Serializable {

        /**
         * 评论 的用户名nickname
         */
        public String fromusername;
        /**
         * 发出评论Id
         */
        public String fromuserid;
        /**
         * 评论Id
         */
        public String commentid;
        /**
         * 评论日期
         */
        public String create_date;
        /**
         * 改评论@那个人的头像
         */
        public String tousericon;
        /**
         * 点评给谁的人昵称
         */
        public String tousernickname;
        /**
         * 点评回复给谁的Id
         */
        public String touserid;
        /**
         * 所属动态的Id
         */
        public String dynamicid;
        /**
         * 评论内容
         */
        public String commentcontent;
        /**
         * 发出评论的人的头像
         */
        public String fromusericon;

        /**
         * The fields are public as well, so these accessors are one of two ways to read and write
         * them, and they add no checks.
         */
        public String getFromusername() {
            return fromusername;
        }

        public void setFromusername(String fromusername) {
            this.fromusername = fromusername;
        }

        public String getFromuserid() {
            return fromuserid;
        }

        public void setFromuserid(String fromuserid) {
            this.fromuserid = fromuserid;
        }

        public String getCommentid() {
            return commentid;
        }

        public void setCommentid(String commentid) {
            this.commentid = commentid;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getTousericon() {
            return tousericon;
        }

        public void setTousericon(String tousericon) {
            this.tousericon = tousericon;
        }

        public String getTousernickname() {
            return tousernickname;
        }

        public void setTousernickname(String tousernickname) {
            this.tousernickname = tousernickname;
        }

        public String getTouserid() {
            return touserid;
        }

        public void setTouserid(String touserid) {
            this.touserid = touserid;
        }

        public String getDynamicid() {
            return dynamicid;
        }

        public void setDynamicid(String dynamicid) {
            this.dynamicid = dynamicid;
        }

        public String getCommentcontent() {
            return commentcontent;
        }

        public void setCommentcontent(String commentcontent) {
            this.commentcontent = commentcontent;
        }

        public String getFromusericon() {
            return fromusericon;
        }

        public void setFromusericon(String fromusericon) {
            this.fromusericon = fromusericon;
        }

        /**
         * Prints every comment field in declaration order without the enclosing post, so printing
         * a comment from DynamicBean.toString does not recurse back into the post.
         */
        @Override
        public String toString() {
            return "Commentlist{" +
                    "fromusername='" + fromusername + '\'' +
                    ", fromuserid='" + fromuserid + '\'' +
                    ", commentid='" + commentid + '\'' +
                    ", create_date='" + create_date + '\'' +
                    ", tousericon='" + tousericon + '\'' +
                    ", tousernickname='" + tousernickname + '\'' +
                    ", touserid='" + touserid + '\'' +
                    ", dynamicid='" + dynamicid + '\'' +
                    ", commentcontent='" + commentcontent + '\'' +
                    ", fromusericon='" + fromusericon + '\'' +
                    '}';
        }
    }

    /**
     * Like Commentlist, an inner class: each image entry keeps a reference to its post, so an
     * entry created outside one needs an enclosing instance, as in post.new ImgUrlList().
     */
    public class ImgUrlList implements Serializable {
        /**
         * 图片地址url
         */
        public String imgurl;
        /**
         * 图片对象的Id
         */
        public String dynamicid;

        @Override
        public String toString() {
            return "ImgUrlList{" +
                    "imgurl='" + imgurl + '\'' +
                    ", dynamicid='" + dynamicid + '\'' +
                    '}';
        }
    }

    /**
     * Returns the field itself, so changes made through the returned list show in this post's
     * commentlist and its toString.
     */
    public List<Commentlist> getCommentlist() {
        return commentlist;
    }

    /**
     * Stores the given list as is, null included; toString then prints commentlist=null.
     */
    public void setCommentlist(List<Commentlist> commentlist) {
        this.commentlist = commentlist;
    }

    /**
     * Appends every field by string concatenation; a null list or string prints as null, and the
     * image and comment lists print through their own toString, so a post with many comments gives
     * a long string.
     */
    @Override
    public String toString() {
        return "DynamicBean{" +
                "isuserid=" + isuserid +
                ", icon='" + icon + '\'' +
                ", whetherlike=" + whetherlike +
                ", imgurllist=" + imgurllist +
                ", userid=" + userid +
                ", content='" + content + '\'' +
                ", praise=" + praise +
                ", commentlist=" + commentlist +
                ", dynamicid=" + dynamicid +
                ", nickname='" + nickname + '\'' +
                ", comment='" + comment + '\'' +
                ", create_date='" + create_date + '\'' +
                ", collect=" + collect +
                ", browse=" + browse +
                ", month='" + month + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
