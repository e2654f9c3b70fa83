/*
 * Event object carrying one BlindDateRoomDataInfo. The setter returns the same instance for
 * chained construction, and the identity methods (equals, hashCode, toString) read only that
 * payload, so two events with equal payloads are interchangeable as map keys or set members.
 */
package com.dratavan.xchat_android_core.room.blind_date_room.event;

import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomDataInfo;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BlindDateRoomPickEvent {
    private BlindDateRoomDataInfo dataInfo;

    /**
     * Restricts equality to this class, so that a subclass overriding canEqual cannot be judged
     * equal from one side only.
     */
    protected boolean canEqual(Object other) {
        return other instanceof BlindDateRoomPickEvent;
    }

    @java.lang.Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BlindDateRoomPickEvent)) return false;
        final BlindDateRoomPickEvent other = (BlindDateRoomPickEvent) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$dataInfo = this.getDataInfo();
        final Object other$dataInfo = other.getDataInfo();
        // Null-safe comparison: both null means equal, one null means unequal, otherwise the
        // payload decides.
        if (this$dataInfo == null ? other$dataInfo != null : !this$dataInfo.equals(other$dataInfo))
            return false;
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $dataInfo = this.getDataInfo();
        // Example: a null dataInfo gives 1 * 59 + 43 = 102; a non-null one gives 59 + its hash.
        result = result * PRIME + ($dataInfo == null ? 43 : $dataInfo.hashCode());
        return result;
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "BlindDateRoomPickEvent(dataInfo=" + this.getDataInfo() + ")";
    }

    public BlindDateRoomDataInfo getDataInfo() {
        return this.dataInfo;
    }

    /**
     * Chained setter: the return value is this same event, now holding the new payload.
     */
    public BlindDateRoomPickEvent setDataInfo(BlindDateRoomDataInfo dataInfo) {
        this.dataInfo = dataInfo;
        return this;
    }
}
