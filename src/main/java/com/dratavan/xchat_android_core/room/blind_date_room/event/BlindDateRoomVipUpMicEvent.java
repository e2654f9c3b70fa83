/*
 * Carries one user id string, vipUid, as an event value. The setter returns the instance for
 * chaining, and equality, hash and string form depend only on that id.
 */
package com.dratavan.xchat_android_core.room.blind_date_room.event;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BlindDateRoomVipUpMicEvent {
    /**
     * Declared without private, so other classes in this package can read and write it directly as
     * well as through the accessors.
     */
    String vipUid;

    protected boolean canEqual(Object other) {
        return other instanceof BlindDateRoomVipUpMicEvent;
    }

    @java.lang.Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BlindDateRoomVipUpMicEvent)) return false;
        final BlindDateRoomVipUpMicEvent other = (BlindDateRoomVipUpMicEvent) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$vipUid = this.getVipUid();
        final Object other$vipUid = other.getVipUid();
        // Compared with String.equals, so two events with the same uid text are equal even if they
        // are different String objects.
        if (this$vipUid == null ? other$vipUid != null : !this$vipUid.equals(other$vipUid))
            return false;
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $vipUid = this.getVipUid();
        // A null uid hashes to 59 + 43 = 102; otherwise 59 plus the string's hash.
        result = result * PRIME + ($vipUid == null ? 43 : $vipUid.hashCode());
        return result;
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "BlindDateRoomVipUpMicEvent(vipUid=" + this.getVipUid() + ")";
    }

    public String getVipUid() {
        return this.vipUid;
    }

    /**
     * Returning this allows new BlindDateRoomVipUpMicEvent().setVipUid(uid) in one expression.
     */
    public BlindDateRoomVipUpMicEvent setVipUid(String vipUid) {
        this.vipUid = vipUid;
        return this;
    }
}
