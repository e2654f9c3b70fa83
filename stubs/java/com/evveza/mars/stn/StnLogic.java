// Stand-in for the long-link library's StnLogic (com.evveza.mars.stn, Tencent Mars's Java layer under the
// project's package; the network core is native and not in the tree). Written in Java: it keeps one TCP long
// link to the host and ports set with setLonglinkSvrAddr, sends each task on it as a frame (or, for SHORT
// tasks, as an HTTP POST of the task's cgi to the short-link port), and hands answers, pushes, link status,
// traffic and task profiles to the ICallBack.
//
// Frame (big-endian ints): headLength (20), clientVersion, cmdId, seq, bodyLength, then the body. A task is
// sent with seq = its taskID and its answer comes back with the same seq; a frame with seq 0 (or a seq no
// task waits for) is a push. NOOP_CMDID frames are heartbeats. After connecting, the link asks the callback
// for an identify buffer and, if it gets one, sends it and waits for its answer before sending tasks.
// Backup IPs are kept but not dialled: the link only calls the host it was given.
package com.evveza.mars.stn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evveza.mars.Mars;
import com.evveza.mars.xlog.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class StnLogic {

    private static final String TAG = "StnLogic";

    // channels a task may use
    public static final int SHORT = 0x1;
    public static final int LONG = 0x2;
    public static final int BOTH = 0x3;

    // error types reported to onTaskEnd
    public static final int ectOK = 0;
    public static final int ectFalse = 1;
    public static final int ectDial = 2;
    public static final int ectDns = 3;
    public static final int ectSocket = 4;
    public static final int ectHttp = 5;
    public static final int ectNetMsgXP = 6;
    public static final int ectEnDecode = 7;
    public static final int ectServer = 8;
    public static final int ectLocal = 9;
    public static final int ectCanceled = 10;

    // error codes of ectLocal
    public static final int ectLocalTaskTimeout = -1;
    public static final int ectLocalTaskParam = -12;

    // what buf2Resp answers
    public static final int RESP_FAIL_HANDLE_NORMAL = 0;
    public static final int RESP_FAIL_HANDLE_DEFAULT = -1;

    // what getLongLinkIdentifyCheckBuffer answers
    public static final int ECHECK_NOW = 0;
    public static final int ECHECK_NEXT = 1;
    public static final int ECHECK_NEVER = 2;

    // network status reported by reportConnectInfo
    public static final int NETWORK_UNAVAILABLE = 0;
    public static final int SERVER_FAILED = 2;
    public static final int CONNECTTING = 3;
    public static final int CONNECTED = 4;

    // long-link status reported by reportConnectInfo
    public static final int CONNECTIDLE = 0;
    public static final int LONG_CONNECTING = 1;
    public static final int LONG_CONNECTED = 2;
    public static final int DISCONNECTED = 3;
    public static final int CONNECTFAILED = 4;

    /** cmdId of heartbeat frames. */
    public static final int NOOP_CMDID = 6;

    private static final int HEADER_LENGTH = 20;
    private static final int MAX_BODY_LENGTH = 16 * 1024 * 1024;
    private static final int CONNECT_TIMEOUT_MS = 10_000;
    private static final int DEFAULT_TASK_TIMEOUT_MS = 15_000;
    /**
     * In this stub the heartbeat is a fixed 30 s, and a link silent for more than three heartbeats
     * (3 × 30 000 = 90 000 ms) is dropped and dialled again. Mars, by contrast, adapts its
     * heartbeat interval to the network.
     */
    private static final int HEARTBEAT_MS = 30_000;
    private static final int RECONNECT_MIN_MS = 1_000;
    private static final int RECONNECT_MAX_MS = 30_000;
    private static final int WAIT_TICK_MS = 1_000;

    /** A request for the link. */
    public static class Task {

        private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

        public int taskID;
        public int cmdID;
        public String cgi;
        public int channelSelect = LONG;
        public boolean sendOnly;
        public boolean needAuthed;
        public int retryCount = -1;
        /** Milliseconds the task may take in all; 0 or less takes the default of 15 s. */
        public int totalTimeout;
        public Object userContext;

        public Task() {
            taskID = NEXT_ID.getAndIncrement();
        }

        @Override
        public String toString() {
            return "Task{taskID=" + taskID + ", cmdID=" + cmdID + ", cgi=" + cgi + ", channel=" + channelSelect + "}";
        }
    }

    /** What the link asks of and tells the app. */
    public interface ICallBack {

        /** Whether the session may send tasks that need it; false keeps them waiting. */
        boolean makesureAuthed();

        /** The server pushed data. */
        void onPush(int cmdid, byte[] data);

        /** Packs the task's request into reqBuffer; false fails the task. */
        boolean req2Buf(int taskID, Object userContext, ByteArrayOutputStream reqBuffer, int[] errCode,
                        int channelSelect, String host);

        /** Unpacks the answer; RESP_FAIL_HANDLE_NORMAL when it was understood. */
        int buf2Resp(int taskID, Object userContext, byte[] respBuffer, int[] errCode, int channelSelect);

        /** The task is over (ectOK or the error that ended it). */
        int onTaskEnd(int taskID, Object userContext, int errType, int errCode);

        /** Bytes sent and received since the last report. */
        void trafficData(int send, int recv);

        /** Network status and long-link status changed. */
        void reportConnectInfo(int status, int longlinkstatus);

        /**
         * The link is up: fill identifyReqBuf (and hashCodeBuffer, given back with the answer) and
         * reqRespCmdID[0] and answer ECHECK_NOW to identify the link first, or ECHECK_NEVER to go without.
         */
        int getLongLinkIdentifyCheckBuffer(ByteArrayOutputStream identifyReqBuf,
                                           ByteArrayOutputStream hashCodeBuffer, int[] reqRespCmdID);

        /** The answer to the identify request; false drops the link. */
        boolean onLongLinkIdentifyResp(byte[] buffer, byte[] hashCodeBuffer);

        /** JSON of the TaskProfile of a finished task. */
        void reportTaskProfile(String taskString);
    }

    private static final class TaskState {
        final Task task;
        final long startTime = System.currentTimeMillis();
        int retriesLeft;
        int retried;
        boolean sent;
        ScheduledFuture<?> timeout;

        TaskState(Task task) {
            this.task = task;
            this.retriesLeft = Math.max(task.retryCount, 0);
        }
    }

    private static volatile ICallBack callBack;
    private static volatile String longLinkHost;
    private static volatile int[] longLinkPorts = new int[0];
    private static volatile int shortLinkPort;
    private static volatile String[] backupIPs = new String[0];
    private static volatile int clientVersion;

    private static final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(
            r -> new Thread(r, "mars-stn"));
    private static final ExecutorService shortLinks = Executors.newCachedThreadPool(
            r -> new Thread(r, "mars-shortlink"));

    // all below only on the worker thread
    private static final Map<Integer, TaskState> tasks = new LinkedHashMap<>();
    private static boolean started;
    private static Socket socket;
    private static DataOutputStream out;
    private static boolean connecting;
    private static boolean identified;
    private static int identifySeq;
    private static byte[] identifyHash;
    private static int reconnectDelay = RECONNECT_MIN_MS;
    private static ScheduledFuture<?> reconnect;
    private static ScheduledFuture<?> heartbeat;
    private static ScheduledFuture<?> waitTick;
    private static long lastReceived;
    private static int linkGeneration;

    public static void setCallBack(ICallBack callBack) {
        StnLogic.callBack = callBack;
    }

    public static void setLonglinkSvrAddr(String host, int[] ports) {
        longLinkHost = host;
        longLinkPorts = ports == null ? new int[0] : ports.clone();
    }

    public static void setShortlinkSvrAddr(int port) {
        shortLinkPort = port;
    }

    public static void setBackupIPs(String host, String[] ips) {
        backupIPs = ips == null ? new String[0] : ips.clone();
    }

    public static void setClientVersion(int version) {
        clientVersion = version;
    }

    /** Called by Mars.onCreate: the link starts connecting. */
    public static void onCreate() {
        worker.execute(() -> {
            started = true;
            reconnectDelay = RECONNECT_MIN_MS;
            connect();
        });
    }

    /** Called by Mars.onDestroy: drops the link and every task without reporting them. */
    public static void onDestroy() {
        worker.execute(() -> {
            started = false;
            for (TaskState state : tasks.values()) {
                cancelTimeout(state);
            }
            tasks.clear();
            cancel(reconnect);
            disconnect(false);
        });
    }

    /** The network changed: a link that is down is dialled again at once. */
    public static void onNetworkChange() {
        worker.execute(() -> {
            if (started && socket == null && !connecting) {
                reconnectDelay = RECONNECT_MIN_MS;
                cancel(reconnect);
                connect();
            }
        });
    }

    /** Dials a link that is down; a link that is up but not authed runs the identify step again. */
    public static void makesureLongLinkConnected() {
        worker.execute(() -> {
            ICallBack cb = callBack;
            if (started && socket != null && identified && cb != null && !cb.makesureAuthed()) {
                identify();
            }
        });
        onNetworkChange();
    }

    public static void startTask(Task task) {
        worker.execute(() -> {
            TaskState state = new TaskState(task);
            if (task.cmdID <= 0 && (task.channelSelect & LONG) != 0 && (task.channelSelect & SHORT) == 0) {
                end(state, ectLocal, ectLocalTaskParam);
                return;
            }
            tasks.put(task.taskID, state);
            int timeout = task.totalTimeout > 0 ? task.totalTimeout : DEFAULT_TASK_TIMEOUT_MS;
            state.timeout = worker.schedule(() -> {
                TaskState s = tasks.get(task.taskID);
                if (s == state) {
                    end(state, ectLocal, ectLocalTaskTimeout);
                }
            }, timeout, TimeUnit.MILLISECONDS);
            process();
        });
    }

    /** Drops the task without reporting it. */
    public static void stopTask(int taskID) {
        worker.execute(() -> {
            TaskState state = tasks.remove(taskID);
            if (state != null) {
                cancelTimeout(state);
            }
        });
    }

    /** Drops every task without reporting them. */
    public static void clearTask() {
        worker.execute(() -> {
            for (TaskState state : tasks.values()) {
                cancelTimeout(state);
            }
            tasks.clear();
        });
    }

    // ---- worker thread ----

    private static void process() {
        if (!started) {
            return;
        }
        ICallBack cb = callBack;
        boolean linkReady = socket != null && identified;
        boolean waiting = false;
        for (TaskState state : new ArrayList<>(tasks.values())) {
            if (state.sent || tasks.get(state.task.taskID) != state) {
                continue;
            }
            int channel = state.task.channelSelect;
            boolean useLong = (channel & LONG) != 0 && (linkReady || (channel & SHORT) == 0);
            if (state.task.needAuthed && (cb == null || !cb.makesureAuthed())) {
                waiting = true;
                continue;
            }
            if (useLong) {
                if (!linkReady) {
                    waiting = true;
                    continue;
                }
                sendOnLongLink(state);
            } else if ((channel & SHORT) != 0) {
                sendOnShortLink(state);
            }
        }
        if (socket == null && !connecting && reconnect == null && hasLongTasks()) {
            connect();
        }
        cancel(waitTick);
        waitTick = waiting ? worker.schedule(() -> {
            waitTick = null;
            process();
        }, WAIT_TICK_MS, TimeUnit.MILLISECONDS) : null;
    }

    private static boolean hasLongTasks() {
        for (TaskState state : tasks.values()) {
            if ((state.task.channelSelect & LONG) != 0) {
                return true;
            }
        }
        return false;
    }

    private static void sendOnLongLink(TaskState state) {
        ICallBack cb = callBack;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int[] errCode = new int[1];
        if (cb == null || !cb.req2Buf(state.task.taskID, state.task.userContext, body, errCode, LONG, longLinkHost)) {
            end(state, ectEnDecode, errCode[0]);
            return;
        }
        try {
            writeFrame(state.task.cmdID, state.task.taskID, body.toByteArray());
        } catch (IOException e) {
            Log.w(TAG, "send task %d failed: %s", state.task.taskID, e.getMessage());
            disconnect(true);
            return;
        }
        state.sent = true;
        if (state.task.sendOnly) {
            end(state, ectOK, 0);
        }
    }

    private static void sendOnShortLink(TaskState state) {
        ICallBack cb = callBack;
        // Short-link requests here go to the host set with setLonglinkSvrAddr, on the port from
        // setShortlinkSvrAddr, with no extra headers. Mars instead takes short-link hosts from the
        // task's own host list, a field this stub's Task does not have.
        String host = longLinkHost;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int[] errCode = new int[1];
        if (cb == null || host == null
                || !cb.req2Buf(state.task.taskID, state.task.userContext, body, errCode, SHORT, host)) {
            end(state, ectEnDecode, errCode[0]);
            return;
        }
        state.sent = true;
        String cgi = state.task.cgi == null ? "/" : state.task.cgi.startsWith("/") ? state.task.cgi : "/" + state.task.cgi;
        byte[] request = body.toByteArray();
        int port = shortLinkPort;
        shortLinks.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL("http", host, port, cgi).openConnection();
                connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
                connection.setReadTimeout(DEFAULT_TASK_TIMEOUT_MS);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                connection.setFixedLengthStreamingMode(request.length);
                try (OutputStream os = connection.getOutputStream()) {
                    os.write(request);
                }
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    worker.execute(() -> end(state, ectHttp, code));
                    return;
                }
                byte[] response;
                try (InputStream is = connection.getInputStream()) {
                    response = readAll(is);
                }
                worker.execute(() -> {
                    traffic(request.length, response.length);
                    answer(state, response, SHORT);
                });
            } catch (IOException e) {
                worker.execute(() -> end(state, ectSocket, -1));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    private static void answer(TaskState state, byte[] body, int channel) {
        if (tasks.get(state.task.taskID) != state) {
            return;
        }
        ICallBack cb = callBack;
        int[] errCode = new int[1];
        int handled = cb == null ? RESP_FAIL_HANDLE_DEFAULT
                : cb.buf2Resp(state.task.taskID, state.task.userContext, body, errCode, channel);
        if (handled == RESP_FAIL_HANDLE_NORMAL) {
            end(state, ectOK, 0);
        } else {
            end(state, ectEnDecode, errCode[0] != 0 ? errCode[0] : handled);
        }
    }

    private static void end(TaskState state, int errType, int errCode) {
        tasks.remove(state.task.taskID);
        cancelTimeout(state);
        ICallBack cb = callBack;
        if (cb == null) {
            return;
        }
        cb.onTaskEnd(state.task.taskID, state.task.userContext, errType, errCode);
        try {
            // This profile carries only these nine fields, far fewer than Mars's TaskProfile, so a
            // reader of the JSON finds the others absent.
            JSONObject profile = new JSONObject();
            profile.put("taskId", state.task.taskID);
            profile.put("cmdId", state.task.cmdID);
            profile.put("cgi", state.task.cgi);
            profile.put("channelSelect", state.task.channelSelect);
            profile.put("startTaskTime", state.startTime);
            profile.put("endTaskTime", System.currentTimeMillis());
            profile.put("errType", errType);
            profile.put("errCode", errCode);
            profile.put("retryCount", state.retried);
            cb.reportTaskProfile(profile.toString());
        } catch (JSONException e) {
            // no profile for this task
        }
    }

    private static void connect() {
        String host = longLinkHost;
        int[] ports = longLinkPorts;
        if (!started || host == null || ports.length == 0 || socket != null || connecting) {
            return;
        }
        cancel(reconnect);
        reconnect = null;
        connecting = true;
        boolean online = isNetworkAvailable();
        reportConnectInfo(online ? CONNECTTING : NETWORK_UNAVAILABLE, LONG_CONNECTING);
        final int generation = ++linkGeneration;
        shortLinks.execute(() -> {
            Socket s = null;
            IOException failure = null;
            for (int port : ports) {
                Socket attempt = new Socket();
                try {
                    attempt.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
                    attempt.setTcpNoDelay(true);
                    attempt.setKeepAlive(true);
                    s = attempt;
                    break;
                } catch (IOException e) {
                    failure = e;
                    try {
                        attempt.close();
                    } catch (IOException ignored) {
                        // nothing to close
                    }
                }
            }
            final Socket connected = s;
            final IOException error = failure;
            worker.execute(() -> onConnectResult(generation, connected, error));
        });
    }

    private static void onConnectResult(int generation, Socket connected, IOException error) {
        connecting = false;
        if (generation != linkGeneration || !started) {
            closeQuietly(connected);
            return;
        }
        if (connected == null) {
            Log.w(TAG, "long link to %s failed: %s", longLinkHost, error == null ? "" : error.getMessage());
            reportConnectInfo(isNetworkAvailable() ? SERVER_FAILED : NETWORK_UNAVAILABLE, CONNECTFAILED);
            scheduleReconnect();
            return;
        }
        try {
            socket = connected;
            out = new DataOutputStream(connected.getOutputStream());
            DataInputStream in = new DataInputStream(connected.getInputStream());
            startReader(generation, in);
        } catch (IOException e) {
            disconnect(true);
            return;
        }
        reconnectDelay = RECONNECT_MIN_MS;
        lastReceived = System.currentTimeMillis();
        reportConnectInfo(CONNECTED, LONG_CONNECTED);
        heartbeat = worker.scheduleWithFixedDelay(StnLogic::heartbeat, HEARTBEAT_MS, HEARTBEAT_MS,
                TimeUnit.MILLISECONDS);
        identify();
    }

    private static void identify() {
        ICallBack cb = callBack;
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        ByteArrayOutputStream hash = new ByteArrayOutputStream();
        int[] cmdId = new int[1];
        int check = cb == null ? ECHECK_NEVER : cb.getLongLinkIdentifyCheckBuffer(request, hash, cmdId);
        if (check != ECHECK_NOW) {
            identified = true;
            process();
            return;
        }
        identified = false;
        identifySeq = new Task().taskID;
        identifyHash = hash.toByteArray();
        try {
            writeFrame(cmdId[0], identifySeq, request.toByteArray());
        } catch (IOException e) {
            disconnect(true);
        }
    }

    private static void heartbeat() {
        if (socket == null) {
            return;
        }
        if (System.currentTimeMillis() - lastReceived > 3L * HEARTBEAT_MS) {
            Log.w(TAG, "long link silent too long, reconnecting");
            disconnect(true);
            return;
        }
        try {
            writeFrame(NOOP_CMDID, 0, new byte[0]);
        } catch (IOException e) {
            disconnect(true);
        }
    }

    private static void startReader(int generation, DataInputStream in) {
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    int headLength = in.readInt();
                    in.readInt(); // the server's version
                    int cmdId = in.readInt();
                    int seq = in.readInt();
                    int bodyLength = in.readInt();
                    if (headLength < HEADER_LENGTH || bodyLength < 0 || bodyLength > MAX_BODY_LENGTH) {
                        throw new IOException("bad frame header");
                    }
                    in.skipBytes(headLength - HEADER_LENGTH);
                    byte[] body = new byte[bodyLength];
                    in.readFully(body);
                    worker.execute(() -> {
                        if (generation == linkGeneration) {
                            onFrame(cmdId, seq, body, headLength + bodyLength);
                        }
                    });
                }
            } catch (IOException e) {
                worker.execute(() -> {
                    if (generation == linkGeneration && socket != null) {
                        Log.w(TAG, "long link closed: %s", e.getMessage());
                        disconnect(true);
                    }
                });
            }
        }, "mars-longlink-reader");
        reader.setDaemon(true);
        reader.start();
    }

    private static void onFrame(int cmdId, int seq, byte[] body, int size) {
        lastReceived = System.currentTimeMillis();
        traffic(0, size);
        ICallBack cb = callBack;
        if (cmdId == NOOP_CMDID) {
            return;
        }
        if (!identified && seq != 0 && seq == identifySeq) {
            identified = cb != null && cb.onLongLinkIdentifyResp(body, identifyHash);
            if (!identified) {
                Log.w(TAG, "long link identify refused");
                disconnect(true);
                return;
            }
            process();
            return;
        }
        TaskState state = seq == 0 ? null : tasks.get(seq);
        if (state != null && state.sent) {
            answer(state, body, LONG);
        } else if (cb != null) {
            cb.onPush(cmdId, body);
        }
    }

    private static void writeFrame(int cmdId, int seq, byte[] body) throws IOException {
        if (out == null) {
            throw new IOException("long link not connected");
        }
        out.writeInt(HEADER_LENGTH);
        out.writeInt(clientVersion);
        out.writeInt(cmdId);
        out.writeInt(seq);
        out.writeInt(body.length);
        out.write(body);
        out.flush();
        traffic(HEADER_LENGTH + body.length, 0);
    }

    private static void disconnect(boolean retry) {
        boolean wasUp = socket != null;
        linkGeneration++;
        cancel(heartbeat);
        heartbeat = null;
        closeQuietly(socket);
        socket = null;
        out = null;
        identified = false;
        connecting = false;
        if (wasUp) {
            reportConnectInfo(isNetworkAvailable() ? SERVER_FAILED : NETWORK_UNAVAILABLE, DISCONNECTED);
        }
        // Tasks sent on the dropped link are sent again while they have retries left.
        for (Iterator<TaskState> it = new ArrayList<>(tasks.values()).iterator(); it.hasNext(); ) {
            TaskState state = it.next();
            if (state.sent && (state.task.channelSelect & LONG) != 0 && !state.task.sendOnly) {
                if (state.retriesLeft > 0) {
                    state.retriesLeft--;
                    state.retried++;
                    state.sent = false;
                } else {
                    end(state, ectSocket, -1);
                }
            }
        }
        if (retry && started) {
            scheduleReconnect();
        }
    }

    private static void scheduleReconnect() {
        cancel(reconnect);
        reconnect = worker.schedule(() -> {
            reconnect = null;
            connect();
        }, reconnectDelay, TimeUnit.MILLISECONDS);
        reconnectDelay = Math.min(reconnectDelay * 2, RECONNECT_MAX_MS);
    }

    private static void reportConnectInfo(int status, int longLinkStatus) {
        ICallBack cb = callBack;
        if (cb != null) {
            cb.reportConnectInfo(status, longLinkStatus);
        }
    }

    private static void traffic(int send, int recv) {
        ICallBack cb = callBack;
        if (cb != null) {
            cb.trafficData(send, recv);
        }
    }

    private static boolean isNetworkAvailable() {
        Context context = Mars.getContext();
        if (context == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static void cancelTimeout(TaskState state) {
        cancel(state.timeout);
        state.timeout = null;
    }

    private static void cancel(ScheduledFuture<?> future) {
        if (future != null) {
            future.cancel(false);
        }
    }

    private static void closeQuietly(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = is.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    private StnLogic() {
    }
}
