// Stand-in for com.netease.nim.uikit.impl.cache.TeamDataCache of the NetEase IM UI kit: the teams the IM
// client holds. The in-process IM client holds no teams (none is ever created), so none is found.
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.HashMap;
import java.util.Map;

public class TeamDataCache {
    private static final TeamDataCache INSTANCE = new TeamDataCache();
    private final Map<String, Team> teams = new HashMap<>();

    public static TeamDataCache getInstance() {
        return INSTANCE;
    }

    public synchronized Team getTeamById(String teamId) {
        return teams.get(teamId);
    }
}
