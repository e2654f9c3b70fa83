package com.solnobex.android.asmr.bean;

import java.io.Serializable;

import lombok.Getter;

/**
 * app版本信息
 */
public class VersionInfo implements Serializable {
	/**
	 * versionCode and updateTime have no getter, so other classes cannot read them.
	 */
	private int versionCode;//版本号
	@Getter
	private String updateName;//版本名
	@Getter
	private String updateInfo;//更新日志
	private String updateTime;
	@Getter
	private String downloadUrl;//下载前缀
	@Getter
	private int required;//是否必须更新  0不用强制更新  1有新版本强制更新  2有补丁强制更新
}
