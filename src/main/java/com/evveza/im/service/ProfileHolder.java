/*
 * Process-wide holder for one IServiceProfile, created on the first getInstance call. The first
 * non-null profile passed to setProfile is kept and later calls are ignored.
 */
package com.evveza.im.service;

public class ProfileHolder {

    private IServiceProfile profile;

    private ProfileHolder() {

    }

    public static ProfileHolder getInstance() {
        return Instance.INSTANCE;
    }

    public void setProfile(IServiceProfile profile) {
        if (this.profile == null) {
            this.profile = profile;
        }
    }

    IServiceProfile getProfile() {
        return profile;
    }

    private static class Instance {
        private static final ProfileHolder INSTANCE = new ProfileHolder();
    }
}
