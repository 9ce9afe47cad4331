/*
 * Holds one home-feed item: an id, a type and text, image and share addresses, integer flags and
 * counts, and two time values, one as text and one as an int. Every getter and setter passes its
 * value through unchanged, so an unset String reads as null and an unset int reads as 0. The field
 * names keep their underscores. With a JSON mapper that binds by field name, renaming a field
 * changes the key it reads.
 */
package com.fendaro.volunteerapp.bean;

import java.io.Serializable;

public class HomeData implements Serializable {

    private String id;
    private String type;
    private String title;
    private String summary;
    private String photo;
    private String images_thumbs;
    private String share_url;
    /**
     * The is_ fields are ints and not booleans, so readers compare them against a number.
     */
    private int is_can_comment;
    private int is_collect;
    private int is_worth;
    private int comment_num;
    /**
     * worth_num is a String while comment_num and collection_num are ints, so it must be parsed
     * before any arithmetic.
     */
    private String worth_num;
    /**
     * ctime is text and stime is an int. Nothing here converts one into the other.
     */
    private String ctime;
    private int stime;
    private int collection_num;

    public int getCollection_num() {
        return collection_num;
    }

    public void setCollection_num(int collection_num) {
        this.collection_num = collection_num;
    }

    /**
     * Returns the stored count as it is. The result is 0 if the field was never set, because int
     * fields default to zero.
     */
    public int getComment_num() {

        return comment_num;
    }

    public String getCtime() {
        return ctime;
    }

    public String getId() {
        return id;
    }

    /**
     * May return null when never set, unlike OldData.getImages, which replaces null with an empty
     * string.
     */
    public String getImages_thumbs() {
        return images_thumbs;
    }

    public int getIs_can_comment() {
        return is_can_comment;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getIs_worth() {
        return is_worth;
    }

    public String getPhoto() {
        return photo;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getStime() {
        return stime;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getWorth_num() {
        return worth_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages_thumbs(String images_thumbs) {
        this.images_thumbs = images_thumbs;
    }

    public void setIs_can_comment(int is_can_comment) {
        this.is_can_comment = is_can_comment;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_worth(int is_worth) {
        this.is_worth = is_worth;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setStime(int stime) {
        this.stime = stime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWorth_num(String worth_num) {
        this.worth_num = worth_num;
    }
}
