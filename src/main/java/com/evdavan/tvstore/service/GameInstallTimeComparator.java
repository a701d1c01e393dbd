package com.evdavan.tvstore.service;

import com.evdavan.tvstore.bean.Game;

import java.util.Comparator;

class GameInstallTimeComparator implements Comparator {

    final GameUpdateResponseHandler handler;

    GameInstallTimeComparator(GameUpdateResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public int compare(Object lhs, Object rhs){
        return this.compareInstallTime((Game)lhs, (Game)rhs);
    }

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
