/*
 * Holds one game-detail reply: the nested Game, the int hasSupport and a rate string under key
 * rate_num; game and hasSupport carry no annotation, so Gson matches JSON keys named exactly game
 * and hasSupport.
 */
package com.evdavan.tvstore.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameDetailResult implements Serializable {

  private Game game;

  private int hasSupport;

  @SerializedName("rate_num")
  private String rateNum; // 支持率

  public Game getGame() {
    return game;
  }

  public int getHasSupport() {
    return hasSupport;
  }

  public String getRateNum() {
    return rateNum;
  }

  public void setGame(Game game) {
    this.game = game;
  }

  public void setHasSupport(int hasSupport) {
    this.hasSupport = hasSupport;
  }

  public void setRateNum(String rateNum) {
    this.rateNum = rateNum;
  }


}
