/*
 * Serializable holder for like and collect state, each kept as a boolean flag plus an int count,
 * with plain accessors. Each flag and each count is set on its own, so the class does not tie a
 * flag to its count. Unset flags read false and unset counts read 0.
 */
package com.yl.fuxiantvolno.bean;

import java.io.Serializable;

public class OperateResult implements Serializable {
  private boolean hasLike;//是否赞
  private int collectNum;//收藏次数
  private boolean hasCollect; //是否收藏
  private int likeNum;//点赞次数

  public void setHasLike(boolean hasLike) {
    this.hasLike = hasLike;
  }

  public void setCollectNum(int collectNum) {
    this.collectNum = collectNum;
  }

  public void setHasCollect(boolean hasCollect) {
    this.hasCollect = hasCollect;
  }

  public void setLikeNum(int likeNum) {
    this.likeNum = likeNum;
  }

  public boolean isHasLike() {
    return hasLike;
  }

  public int getCollectNum() {
    return collectNum;
  }

  public boolean isHasCollect() {
    return hasCollect;
  }

  public int getLikeNum() {
    return likeNum;
  }
}
