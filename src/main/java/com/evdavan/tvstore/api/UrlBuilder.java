/*
 * Builds the game-list URL for a category; for example, id 5 appends ?category_id=5.
 */
package com.evdavan.tvstore.api;

public class UrlBuilder {

  public static String buildGameListUrl(int categoryId) {
    StringBuilder url = new StringBuilder("http://api.example/api/game_list");
    url.append("?category_id=").append(categoryId);
    return url.toString();
  }

}
