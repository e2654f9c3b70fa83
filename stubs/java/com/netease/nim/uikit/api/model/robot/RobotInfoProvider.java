// Stand-in for com.netease.nim.uikit.api.model.robot.RobotInfoProvider of the NetEase IM UI kit: the
// robot accounts known to the kit. The in-process IM knows no robot accounts.
package com.netease.nim.uikit.api.model.robot;

public class RobotInfoProvider {
    /** The robot with this account; null, no account being a robot here. */
    public Object getRobotByAccount(String account) {
        return null;
    }
}
