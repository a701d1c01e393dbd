/*
 * Orders games newest first by first install time; GameUpdateResponseHandler uses it to sort the
 * update list.
 */
package com.evdavan.tvstore.service;

import com.evdavan.tvstore.bean.Game;

import java.util.Comparator;

class GameInstallTimeComparator implements Comparator<Game> {

    final GameUpdateResponseHandler handler;

    GameInstallTimeComparator(GameUpdateResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public int compare(Game lhs, Game rhs){
        return this.compareInstallTime(lhs, rhs);
    }

    /**
     * Returns -1 when game1 was installed later, so with install times 200 and 100 the game at 200
     * sorts first; equal times return 0.
     */
    public int compareInstallTime(Game game1, Game game2){
        if (game1.getFirstInstallTime() > game2.getFirstInstallTime()){
            return -1;
        }
        if (game1.getFirstInstallTime() < game2.getFirstInstallTime()){
            return 1;
        }
        return 0;
    }
}
