/*
 * Mutable holder of engine settings whose public fields callers read and write directly.
 * defaultConfig returns a fresh instance with every field set, so separate calls never share
 * state.
 */
package com.evveza.wy.audio.entity;

public class AudioConfig
{
    public int codecType;
    public int feature;
    public int sampleRate;
    public int channels;
    public int signalPort;
    public boolean DebugMode;
    public boolean developMode;
    public boolean isBuildDbg;
    public String medialServerIp;
    public String signalIp;
    public String logDir;

    public String packageName;
    public String devices;   //终端硬件型号
    public String os;        //操作系统版本号
    public String deviceID;  //终端唯一标识符
    public String sdkVersion;         //sdk版本号
    public boolean isEmulator;        //是否为模拟器  true 是  false 否
    public String appId;           //业务注册的id  各个业务独立id app_id

    public String configCacheDir;

    public String proEnvDomain;
    public String proEnvBackupIp;
    public String betaEnvDomain;
    public String betaEnvBackupIp;

    public String wsCdnDataDomainBak;
    public String wsCdnDataArrIplist;

    public static AudioConfig defaultConfig() {
        AudioConfig config = new AudioConfig();
        config.codecType = 3;
        config.feature = 1;
        // Records in 44100 Hz stereo by default; AudioEngine.setRecordingAudioFrameParameters can
        // override both values.
        config.sampleRate = 44100;
        config.channels = 2;
        config.medialServerIp = "";
        // logDir starts as null while the other string fields start empty, so code that reads it
        // must handle null.
        config.logDir = null;
        config.packageName = "";
        config.DebugMode = false;
        config.developMode = false;
        config.signalIp = "";
        config.signalPort = 0;
        config.isEmulator = false;
        config.configCacheDir = "";
        config.sdkVersion = "3.0.1";
        // Device and OS descriptions hold the placeholder "unknow" until real values are written
        // in.
        config.devices = "unknow";
        config.os = "unknow";
        config.deviceID = "";
        config.proEnvDomain = "";
        config.proEnvBackupIp = "";
        config.betaEnvDomain = "";
        config.betaEnvBackupIp = "";
        String wsCdnDataDomainBak = "";
        config.wsCdnDataDomainBak = wsCdnDataDomainBak;
        String wsCdnDataArrIplist = "";
        config.wsCdnDataArrIplist = wsCdnDataArrIplist;
        config.isBuildDbg = false;
        return config;
    }
}
