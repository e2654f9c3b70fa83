/*
 * Decodes noble-related custom messages. parseData copies msg, nick, uid, avatar and type when
 * each key is present, and builds NobleInfo with a lenient Gson adapter. It then wraps these
 * values in a NobleProtocol and posts that on the event bus, so parsing non-null data always has
 * the side effect of one event. packData writes only nobleInfo, nick and uid. The second type from
 * the constructor is also kept in mSecond.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dratavan.xchat_android_core.bean.BaseProtocol;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleProtocol;

import java.io.IOException;

import app.event2.EventBusUtils;
import logging.Logger;
public class NobleAttachment extends CustomAttachment {
    /**
     * Public copy of the constructor's second type, set once at construction.
     */
    public int mSecond;

    /**
     * Lets int and Integer fields of NobleInfo accept several token kinds, for example true
     * becomes 1, false becomes 0, 5 stays 5 and the string "3" becomes 3. Writing emits the number
     * unchanged, or a JSON null for null.
     */
    private static final TypeAdapter<Integer> intAsBooleanAdapter = new TypeAdapter<Integer>() {
        @Override
        public void write(JsonWriter out, Integer value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        @Override
        public Integer read(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            switch (peek) {
                case BOOLEAN:
                    return in.nextBoolean() ? 1 : 0;
                case NULL:
                    in.nextNull();
                    return null;
                case NUMBER:
                    return in.nextInt();
                case STRING:
                    // A non-numeric string makes Integer.parseInt throw NumberFormatException,
                    // which aborts the whole Gson parse.
                    return Integer.parseInt(in.nextString());
                default:
                    // Arrays, objects and any other token kinds are rejected here.
                    throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
            }
        }
    };

    public NobleAttachment(int first, int second) {
        super(first, second);
        mSecond = second;
    }


    /**
     * 有相关字段
     * {@link #nobleInfo}
     * {@link #nick}
     * {@link #uid}
     */
    public NobleInfo nobleInfo;
    public String nick;
    public String avatar;
    public long uid;
    public int type;
    public String msg;

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        // Avatar, type and msg are not packed, so a receiver parsing this payload keeps its own
        // values for them.
        object.put("nobleInfo", nobleInfo);
        object.put("nick", nick);
        object.put("uid", uid);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The base parseData runs before the null check, so it sees the payload even when data is
        // null.
        super.parseData(data);
        if (data != null) {

            Logger.log("收到贵族相关信息:%s", data.toJSONString());
            // Each key is read only if present, so a missing key leaves that field at its previous
            // value rather than resetting it.
            if (data.containsKey("msg")) {
                msg = data.getString("msg");
            }
            if (data.containsKey("nick")) {
                nick = data.getString("nick");
            }
            if (data.containsKey("uid")) {
                uid = data.getLong("uid");
            }
            if (data.containsKey("avatar")) {
                avatar = data.getString("avatar");
            }
            if (data.containsKey("type")) {
                type = data.getInteger("type");
            }
            if (data.containsKey("nobleInfo")) {
                JSONObject parseObject = data.getJSONObject("nobleInfo");
                // A null nobleInfo value leaves the previous nobleInfo in place.
                if (parseObject != null) {
                    // booleans and strings in the payload are read as ints
                    nobleInfo = new GsonBuilder().registerTypeAdapter(Integer.class, intAsBooleanAdapter)
                            .registerTypeAdapter(int.class, intAsBooleanAdapter)
                            .create()
                            .fromJson(parseObject.toJSONString(), NobleInfo.class);
                }
            }

            // The event is built from the current fields, so values from an earlier parse survive
            // for keys this payload lacks. Subscribers receive first, second and the data bean.
            BaseProtocol<NobleProtocol.DataBean> protocolBean = new NobleProtocol();
            protocolBean.setFirst(first);
            protocolBean.setSecond(second);
            NobleProtocol.DataBean bean = new NobleProtocol.DataBean();
            bean.setType(type);
            bean.setAvatar(avatar);
            bean.setNick(nick);
            bean.setUid(uid);
            bean.setNobleInfo(nobleInfo);
            protocolBean.setData(bean);
            // Posting happens inside parseData, so decoding a message is enough to notify
            // event-bus subscribers.
            EventBusUtils.post(protocolBean);
        }
    }

}
