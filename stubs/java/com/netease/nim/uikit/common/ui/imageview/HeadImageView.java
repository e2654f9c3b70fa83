// Stand-in for com.netease.nim.uikit.common.ui.imageview.HeadImageView of the NetEase IM UI kit: a round
// avatar. The in-process IM user infos carry no avatar address, so the avatar shown is the default one.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.nimlib.sdk.team.model.Team;

public class HeadImageView extends CircleImageView {
    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadBuddyAvatar(String account) {
        setImageResource(android.R.drawable.sym_def_app_icon);
    }

    public void loadTeamIconByTeam(Team team) {
        setImageResource(android.R.drawable.sym_def_app_icon);
    }
}
