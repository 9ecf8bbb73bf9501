package com.bralevo.live.bj.model;

import com.bralevo.live.bj.brokenGame.BrokenGameData;
import com.bralevo.live.proto.common.BrokenGameInfo;

import java.util.LinkedList;
import java.util.List;

/** The broken games of both systems, restored in the order they were reported. */
public class BrokenGameList {
    private final LinkedList<BrokenGameData> games = new LinkedList<>();

    /** Live1 reports each broken game as "gameType:tableId". */
    public void addAll(String[] brokenGames) {
        for (String game : brokenGames) {
            games.add(new BrokenGameData(game.substring(0, game.indexOf(':')), game.substring(game.indexOf(':') + 1)));
        }
    }

    public void addAll(List<BrokenGameInfo> brokenGames) {
        for (BrokenGameInfo game : brokenGames) {
            games.add(new BrokenGameData(game.gameType, game.tableId));
        }
    }

    public boolean hasBrokenGames() {
        return !games.isEmpty();
    }

    public BrokenGameData poll() {
        return games.poll();
    }

    public void clear() {
        games.clear();
    }
}
