/*
 * Event carrying an invite code; the boxed Long stays null when no code is set.
 */
package com.dratavan.xchat_android_core.auth.event;

public class LoginSuccessEvent {
    private Long inviteCode;

    public Long getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(Long inviteCode) {
        this.inviteCode = inviteCode;
    }
}
