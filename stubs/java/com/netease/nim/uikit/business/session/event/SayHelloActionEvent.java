// Stand-in for com.netease.nim.uikit.business.session.event.SayHelloActionEvent of the NetEase IM UI kit:
// posted when the say-hello action of the input panel is tapped.
package com.netease.nim.uikit.business.session.event;

public class SayHelloActionEvent {
}
