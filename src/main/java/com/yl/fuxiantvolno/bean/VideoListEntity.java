/*
 * Plain data for one content item, with only getters except for the follow flag, the like and
 * collect flags and their counts, the only fields changeable after creation. Being Serializable
 * lets it travel as an Intent or Bundle extra, which needs VideoPathEntity to be serializable too
 * whenever videoPath is set.
 */
package com.yl.fuxiantvolno.bean;

import java.io.Serializable;

/**
 * One item of a content list: a video, or a live room when status is set.
 */
public class VideoListEntity implements Serializable {
    private String id;
    private String title;
    private String icon_path;
    private String status;
    private String hlspullurl;
    private String user_name;
    private String pic_url;
    private String operate_user_id;
    private String authorName;
    private String authorPic;
    private String authorSign;
    /**
     * Counts are int and flags boolean, so a value that was never set reads as 0 or false, never
     * null.
     */
    private int fansTotal;
    private boolean followAuthor;
    private int likeNum;
    private int collectNum;
    private int browseNum;
    private boolean hasLike;
    private boolean hasCollect;
    /**
     * Null unless set, in which case getVideoPath returns null.
     */
    private VideoPathEntity videoPath;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public String getStatus() {
        return status;
    }

    public String getHlspullurl() {
        return hlspullurl;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getOperate_user_id() {
        return operate_user_id;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorPic() {
        return authorPic;
    }

    public String getAuthorSign() {
        return authorSign;
    }

    public int getFansTotal() {
        return fansTotal;
    }

    public boolean isFollowAuthor() {
        return followAuthor;
    }

    /**
     * Changing followAuthor leaves fansTotal as it is; fansTotal has no setter.
     */
    public void setFollowAuthor(boolean followAuthor) {
        this.followAuthor = followAuthor;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public boolean isHasLike() {
        return hasLike;
    }

    /**
     * Flags and counts are set separately: setHasLike does not change likeNum, nor setHasCollect
     * collectNum, so a caller updates both to keep them consistent.
     */
    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }

    public boolean isHasCollect() {
        return hasCollect;
    }

    public void setHasCollect(boolean hasCollect) {
        this.hasCollect = hasCollect;
    }

    public VideoPathEntity getVideoPath() {
        return videoPath;
    }
}
