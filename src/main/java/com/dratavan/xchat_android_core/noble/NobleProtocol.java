/*
 * Payload of a noble notice: a BaseProtocol whose data is a DataBean holding a user's nick, uid,
 * avatar, a type, a room number and title, and a nested NobleInfo. The outer class adds no fields,
 * so its equality and hash come from BaseProtocol.
 */
package com.dratavan.xchat_android_core.noble;

import com.dratavan.xchat_android_core.bean.BaseProtocol;

public class NobleProtocol extends BaseProtocol<NobleProtocol.DataBean> {


    /**
     * Compares all seven fields. The nested NobleInfo is compared with its own equals, which
     * ignores nobleLimit, so two beans that differ only in that flag are equal.
     */
    public static class DataBean {
        /**
         * nick : haha
         * uid : 10
         * type : 1
         * roomErbanNo : 0
         * roomTitle :
         * nobleInfo : {"nobleId":1,"nobleIcon":"title_icon","nobleName":"title_name","hideEnter":true,"invalidIcon":"title_invalid"}
         */

        private String nick;
        /**
         * avatar does not appear in the sample above; a missing key leaves it null.
         */
        private long uid;
        private String avatar;
        private int type;
        private long roomErbanNo;
        private String roomTitle;
        private NobleInfo nobleInfo;

        @Override
        public String toString() {
            // The nested NobleInfo is printed through its own toString.
            return "NobleProtocol.DataBean(nick=" + this.getNick() + ", uid=" + this.getUid() + ", avatar=" + this.getAvatar() + ", type=" + this.getType() + ", roomErbanNo=" + this.getRoomErbanNo() + ", roomTitle=" + this.getRoomTitle() + ", nobleInfo=" + this.getNobleInfo() + ")";
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getRoomErbanNo() {
            return roomErbanNo;
        }

        public void setRoomErbanNo(long roomErbanNo) {
            this.roomErbanNo = roomErbanNo;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public NobleInfo getNobleInfo() {
            return nobleInfo;
        }

        public void setNobleInfo(NobleInfo nobleInfo) {
            this.nobleInfo = nobleInfo;
        }

        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof DataBean)) return false;
            final DataBean other = (DataBean)o;
            if (!other.canEqual((Object)this)) return false;
            final Object this$nick = this.getNick();
            final Object other$nick = other.getNick();
            if (this$nick == null ? other$nick != null : !this$nick.equals(other$nick)) return false;
            if (this.getUid() != other.getUid()) return false;
            final Object this$avatar = this.getAvatar();
            final Object other$avatar = other.getAvatar();
            if (this$avatar == null ? other$avatar != null : !this$avatar.equals(other$avatar)) return false;
            if (this.getType() != other.getType()) return false;
            if (this.getRoomErbanNo() != other.getRoomErbanNo()) return false;
            final Object this$roomTitle = this.getRoomTitle();
            final Object other$roomTitle = other.getRoomTitle();
            if (this$roomTitle == null ? other$roomTitle != null : !this$roomTitle.equals(other$roomTitle))
                return false;
            final Object this$nobleInfo = this.getNobleInfo();
            final Object other$nobleInfo = other.getNobleInfo();
            if (this$nobleInfo == null ? other$nobleInfo != null : !this$nobleInfo.equals(other$nobleInfo))
                return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof DataBean;
        }

        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $nick = this.getNick();
            result = result * PRIME + ($nick == null ? 43 : $nick.hashCode());
            final long $uid = this.getUid();
            // The long is folded into an int by XOR-ing its high and low 32 bits; for example, uid
            // 10 contributes 10.
            result = result * PRIME + (int)($uid >>> 32 ^ $uid);
            final Object $avatar = this.getAvatar();
            result = result * PRIME + ($avatar == null ? 43 : $avatar.hashCode());
            result = result * PRIME + this.getType();
            final long $roomErbanNo = this.getRoomErbanNo();
            result = result * PRIME + (int)($roomErbanNo >>> 32 ^ $roomErbanNo);
            final Object $roomTitle = this.getRoomTitle();
            result = result * PRIME + ($roomTitle == null ? 43 : $roomTitle.hashCode());
            final Object $nobleInfo = this.getNobleInfo();
            // A null nobleInfo counts as 43, the same value used for null strings.
            result = result * PRIME + ($nobleInfo == null ? 43 : $nobleInfo.hashCode());
            return result;
        }


    }

    /**
     * Prints no fields, so the data does not appear in logs built from toString.
     */
    @Override
    public String toString() {
        return "NobleProtocol()";
    }

    /**
     * After the type checks, the result is whatever BaseProtocol.equals decides, because this
     * class adds no fields.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof NobleProtocol)) return false;
        final NobleProtocol other = (NobleProtocol)o;
        if (!other.canEqual((Object)this)) return false;
        if (!super.equals(o)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof NobleProtocol;
    }

    /**
     * Same as the superclass hash, which keeps it consistent with equals.
     */
    public int hashCode() {
        int result = super.hashCode();
        return result;
    }
}
