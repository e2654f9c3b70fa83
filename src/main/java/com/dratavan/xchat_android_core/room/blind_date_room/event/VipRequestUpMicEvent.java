/*
 * Event object holding a single vipUid string. Its chained setter allows one-expression
 * construction, and equals, hashCode and toString depend on nothing but that id.
 */
package com.dratavan.xchat_android_core.room.blind_date_room.event;

import lombok.Data;
import lombok.experimental.Accessors;

@Accessors(
        chain = true
)
@Data
public class VipRequestUpMicEvent {
    /**
     * Private here, so access goes only through the generated-style getter and setter below.
     */
    private String vipUid;

    protected boolean canEqual(Object other) {
        // Accepts only this class, so equals stays symmetric when a subclass overrides this check.
        return other instanceof VipRequestUpMicEvent;
    }

    @java.lang.Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VipRequestUpMicEvent)) return false;
        final VipRequestUpMicEvent other = (VipRequestUpMicEvent) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$vipUid = this.getVipUid();
        final Object other$vipUid = other.getVipUid();
        // String.equals compares content, so separate events with the same uid text match; two
        // null uids also match.
        if (this$vipUid == null ? other$vipUid != null : !this$vipUid.equals(other$vipUid))
            return false;
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $vipUid = this.getVipUid();
        // Example: a null uid gives 1 * 59 + 43 = 102.
        result = result * PRIME + ($vipUid == null ? 43 : $vipUid.hashCode());
        return result;
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "VipRequestUpMicEvent(vipUid=" + this.getVipUid() + ")";
    }

    public String getVipUid() {
        return this.vipUid;
    }

    /**
     * Chained setter returning this same event.
     */
    public VipRequestUpMicEvent setVipUid(String vipUid) {
        this.vipUid = vipUid;
        return this;
    }
}
