/*
 * Serializable description of one video, with plain setters and getters that store and return
 * values unchanged. It holds source and download URLs, a snapshot URL, the name and description, a
 * type id and type name, status and play-support codes, the initial size, width and height, two
 * durations, and creation and update times. A field that is never set keeps its Java default: null
 * for strings and 0 for numbers.
 */
package com.yl.fuxiantvolno.bean;

import java.io.Serializable;

public class VideoPathEntity implements Serializable {
  private String downloadOrigUrl;
  private int initialSize;
  private String typeName;
  private String description;
  private int playSupport;
  private long updateTime;
  /**
   * duration and durationMsec are separate fields; neither is computed from the other here, so
   * each must be set on its own.
   */
  private int duration;
  /**
   * vid, updateTime and createTime are longs, while the other numeric fields are ints.
   */
  private long vid;
  private long createTime;
  private String videoName;
  /**
   * width and height are kept as strings, so a caller must parse them before doing any size
   * arithmetic.
   */
  private String width;
  private String snapshotUrl;
  private int durationMsec;
  private int typeId;
  private String origUrl;
  private int status;
  private String height;

  public void setDownloadOrigUrl(String downloadOrigUrl) {
    this.downloadOrigUrl = downloadOrigUrl;
  }

  public void setInitialSize(int initialSize) {
    this.initialSize = initialSize;
  }

  public void setTypeName(String typeName) {
    this.typeName = typeName;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setPlaySupport(int playSupport) {
    this.playSupport = playSupport;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setVid(long vid) {
    this.vid = vid;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public void setVideoName(String videoName) {
    this.videoName = videoName;
  }

  public void setWidth(String width) {
    this.width = width;
  }

  public void setSnapshotUrl(String snapshotUrl) {
    this.snapshotUrl = snapshotUrl;
  }

  public void setDurationMsec(int durationMsec) {
    this.durationMsec = durationMsec;
  }

  public void setTypeId(int typeId) {
    this.typeId = typeId;
  }

  public void setOrigUrl(String origUrl) {
    this.origUrl = origUrl;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setHeight(String height) {
    this.height = height;
  }

  public String getDownloadOrigUrl() {
    return downloadOrigUrl;
  }

  public int getInitialSize() {
    return initialSize;
  }

  public String getTypeName() {
    return typeName;
  }

  public String getDescription() {
    return description;
  }

  public int getPlaySupport() {
    return playSupport;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public int getDuration() {
    return duration;
  }

  public long getVid() {
    return vid;
  }

  public long getCreateTime() {
    return createTime;
  }

  public String getVideoName() {
    return videoName;
  }

  public String getWidth() {
    return width;
  }

  public String getSnapshotUrl() {
    return snapshotUrl;
  }

  public int getDurationMsec() {
    return durationMsec;
  }

  public int getTypeId() {
    return typeId;
  }

  public String getOrigUrl() {
    return origUrl;
  }

  public int getStatus() {
    return status;
  }

  public String getHeight() {
    return height;
  }
}
