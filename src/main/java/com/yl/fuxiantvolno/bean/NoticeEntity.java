/*
 * Serializable record of five string fields (two times, a sender id, an id and content) with plain
 * setters and getters that store and return values unchanged. A field that is never set stays
 * null. The two times are held as strings, so no parsing or format check happens here. Being
 * Serializable lets an instance travel as an Intent extra or inside a Bundle.
 */
package com.yl.fuxiantvolno.bean;

import java.io.Serializable;

public class NoticeEntity implements Serializable {

  private String create_time;
  private String last_time;
  private String sender_uuid;
  private String id;
  private String content;

  public void setCreate_time(String create_time) {
    this.create_time = create_time;
  }

  public void setLast_time(String last_time) {
    this.last_time = last_time;
  }

  public void setSender_uuid(String sender_uuid) {
    this.sender_uuid = sender_uuid;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getCreate_time() {
    return create_time;
  }

  public String getLast_time() {
    return last_time;
  }

  public String getSender_uuid() {
    return sender_uuid;
  }

  public String getId() {
    return id;
  }

  public String getContent() {
    return content;
  }
}
