// Stand-in for the long-link library's SignalDetectResult (com.evveza.mars.sdt, Tencent Mars's Java layer
// under the project's package): the JSON report of a network detection, read back with Gson. The stand-in
// runs no detection (see SdtLogic), so no report is ever made and the record carries no fields.
package com.evveza.mars.sdt;

public class SignalDetectResult {
}
