/*
 * Holds the game list that Gson parses from a reply's games field.
 */
package com.evdavan.tvstore.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameListResult {
    @SerializedName("games")
    private List<Game> games;

    public List<Game> getGames() {
        return games;
    }
}
