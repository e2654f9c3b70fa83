// Stand-in for the long-link library's TaskProfile (com.evveza.mars.stn, Tencent Mars's Java layer under the
// project's package): the record of one finished task that StnLogic reports as JSON through
// ICallBack.reportTaskProfile, read back with Gson.
package com.evveza.mars.stn;

public class TaskProfile {

    public int taskId;
    public int cmdId;
    public String cgi;
    public int channelSelect;
    public long startTaskTime;
    public long endTaskTime;
    public int errType;
    public int errCode;
    public int retryCount;
}
