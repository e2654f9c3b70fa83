// Stand-in for com.netease.nim.uikit.common.antispam.AntiSpamEvent of the NetEase IM UI kit: posted when
// a text fails the local anti-spam check.
package com.netease.nim.uikit.common.antispam;

public class AntiSpamEvent {
}
