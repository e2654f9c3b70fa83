package com.evveza.im.business.statistic;

import com.evveza.mars.stn.TaskProfile;

/**
 * Receives the profile of each finished long-link task.
 */
public interface NetTaskListener {

    void onNetTask(TaskProfile profile);
}
