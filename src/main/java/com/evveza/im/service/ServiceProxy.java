/*
 * Binds to a remote network service, queues outgoing request tasks and sends them from one
 * background consumer thread, and passes pushes and statistics from that service back to
 * registered listeners. init stores the app id and the binding target, then starts the consumer.
 * The consumer binds lazily. onServiceConnected then registers the push and statistic callbacks,
 * sends the app id and replays any stored login request. A remote call that throws in these paths
 * clears remoteService so that a later use rebinds. Cancellation works with the consumer under
 * taskIdLock, so a task that has been taken but has no remote id yet can still be cancelled.
 */
package com.evveza.im.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.protobuf.InvalidProtocolBufferException;
import com.evveza.im.Listener;
import com.evveza.im.business.auth.login.LoginRequest;
import com.evveza.im.business.statistic.NetFlowListener;
import com.evveza.im.business.statistic.NetTaskListener;
import com.evveza.im.business.statistic.SignalListener;
import com.evveza.im.business.status.ConnectStatusListener;
import com.evveza.im.constants.ErrorCode;
import com.evveza.im.push.Broadcast;
import com.evveza.im.push.PushListener;
import com.evveza.im.ipc.AuthCallbackWrapper;
import com.evveza.im.ipc.TaskWrapper;
import com.evveza.im.statistic.StatisticCallback;
import com.evveza.im.statistic.StatisticType;
import com.evveza.mars.sdt.SignalDetectResult;
import com.evveza.mars.stn.TaskProfile;
import com.evveza.mars.xlog.Log;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import wjhd.baseservice.proto.SdkLog;
import wjhd.baseservice.proto.chatroom.ChatroomOuterClass;
import wjhd.baseservice.proto.chatroom_kick.ChatroomKick;
import wjhd.baseservice.proto.message.MessageOuterClass;

/**
 * The proxy is its own ServiceConnection, so the binding callbacks below write the shared
 * remoteService field directly.
 */
public class ServiceProxy implements ServiceConnection {
   private static final String TAG = "ServiceProxy";
   private Context context;

   /**
    * INSTANCE is built on the first getInstance call, and JVM class initialization creates it only
    * once across threads.
    */
   private static class SingletonHolder {
      private static final ServiceProxy INSTANCE = new ServiceProxy();
   }

   public static ServiceProxy getInstance() {
      return SingletonHolder.INSTANCE;
   }

   /**
    * Only the class part of the bind Intent comes from this constant; the package part is chosen
    * in init.
    */
   public static final String SERVICE_CLASS_NAME = "com.evveza.im.service.ServiceNative";

   /**
    * Both fields are set by init and read by bindRemoteService to build the explicit Intent.
    */
   private static String packageName;
   private static String className;
   private IServiceProfile serviceProfile;
   private TaskConsumerThread consumerThread;

   /**
    * Each cmdID holds one listener: a new one replaces the old, and passing null unregisters it so
    * later pushes for that id return false.
    */
   public void addListener(int cmdID, PushListener listener) {
      if (listener == null) {
         pushListeners.remove(cmdID);
      } else {
         pushListeners.put(cmdID, listener);
      }
   }

   /**
    * init must run before anything that binds, because bindRemoteService uses the context stored
    * here. Calls after the first are ignored, even if they pass a different appId, and the
    * empty-appId check runs only on that first call.
    */
   public void init(Context context, Looper looper, String appId,
                    String serviceName) {
      Log.i(TAG, "init appId:%s", appId);
      if (initialized) {
         return;
      }
      if (TextUtils.isEmpty(appId)) {
         throw new IllegalArgumentException("初始化 appId 为空");
      }
      this.appId = appId;
      this.context = context.getApplicationContext();
      // A null serviceName makes the proxy bind to the service class inside the caller's own
      // package.
      ServiceProxy.packageName =
          serviceName == null ? context.getPackageName() :
              serviceName;
      ServiceProxy.className = SERVICE_CLASS_NAME;
      // Only one consumer thread exists, because init starts it once; processNextTask relies on
      // being the only caller.
      consumerThread = new TaskConsumerThread("WJSDK_thread_consumer_task");
      consumerThread.start();
      initialized = true;
   }

   public void setNetFlowListener(NetFlowListener listener) {
      this.netFlowListener = listener;
   }

   public void setNetTaskListener(NetTaskListener listener) {
      this.netTaskListener = listener;
   }

   public void setSignalListener(SignalListener listener) {
      this.signalListener = listener;
   }

   public void setStatusListener(ConnectStatusListener listener) {
      this.statusListener = listener;
   }

   private boolean initialized = false;

   private String appId;

   private NetFlowListener netFlowListener;
   private NetTaskListener netTaskListener;
   private SignalListener signalListener;
   private ConnectStatusListener statusListener;

   private ServiceProxy() {
   }

   // Polls the task queue forever, sending each task to the remote service.
   private static class TaskConsumerThread extends Thread {
      public TaskConsumerThread(String name) {
         super(name);
      }

      @Override
      public void run() {
         while (true) {
            ServiceProxy.getInstance().processNextTask();
            try {
               Thread.sleep(50);
            } catch (InterruptedException e) {
               // do nothing
            }
         }
      }

   }

   /**
    * This only asks for a binding. remoteService stays null until onServiceConnected runs.
    * BIND_AUTO_CREATE lets the system create the service, and each call made while still unbound
    * issues another bindService.
    */
   private void bindRemoteService() {
      if (remoteService == null) {
         Log.d(TAG,
             "try to bind remote mars service, packageName: %s, className: %s",
             packageName, className);
         Intent intent =
             new Intent().setClassName(packageName, className);

         if (!context.bindService(intent, this, Context.BIND_IMPORTANT |
             Context.BIND_AUTO_CREATE)) {
            Log.e(TAG, "remote mars service bind failed");
         }

      }
   }

   /**
    * It is volatile because the binding callbacks, the consumer thread and the public callers all
    * read or clear it from different threads.
    */
   private volatile RemoteMarsService remoteService = null;
   private final LinkedBlockingQueue<TaskWrapper> taskQueue =
       new LinkedBlockingQueue<TaskWrapper>();
   /**
    * The lock makes storing a task_id and checking cancelledInFlight one step, so
    * cancelTaskWrapper and processNextTask cannot both miss the same task.
    */
   private final Object taskIdLock = new Object();
   private TaskWrapper cancelledInFlight = null;

   /**
    * The request is kept so onServiceConnected can set it again and restart auth after each
    * rebind.
    */
   private LoginRequest authCallback = null;

   /**
    * A task still queued is removed and reported locally; otherwise it is cancelled remotely by
    * the task_id that processNextTask stored.
    */
   private void cancelTaskWrapper(TaskWrapper wrapper) {
      if (taskQueue.remove(wrapper)) {
         Log.i(TAG, "cancel mars task wrapper in client.");
         wrapper.notifyResult(-1,
             wrapper.getExtras().getBundle("user_context"),
             10, -7);
      } else {
         Log.i(TAG, "cancel mars task wrapper in service.");
         synchronized (taskIdLock) {
            if (!wrapper.getExtras().containsKey("task_id")) {
               // Taken by the consumer but its id is not stored yet; the consumer cancels it then.
               cancelledInFlight = wrapper;
               return;
            }
         }
         // If removeTask throws, the same local cancellation result is reported. This includes the
         // NullPointerException raised when no binding is present.
         try {
            remoteService.removeTask(
                wrapper.getExtras().getInt("task_id"));
         } catch (Exception e) {
            Log.w(TAG, "cancel mars task wrapper in remote service failed!");
            wrapper.notifyResult(-1,
                wrapper.getExtras().getBundle("user_context"),
                10, -7);
         }
      }
   }

   public void cancelTask(TaskWrapper wrapper) {
      cancelTaskWrapper(wrapper);
   }

   /**
    * When there is no binding the call is skipped; if the remote call fails, the binding is
    * dropped and requested again.
    */
   public void setAppForeground(boolean isForeground) {
      try {
         if (remoteService != null) {
            remoteService.setAppForeground(isForeground);
         }
      } catch (Exception e) {
         e.printStackTrace();
         remoteService = null;
         bindRemoteService();
      }
   }

   /**
    * The local request is cleared before the remote one, so isAuthenticated turns false even when
    * the remote call fails.
    */
   public void cleanAuthCall() {
      Log.d(TAG, "cleanAuthCall~");
      authCallback = null;
      try {
         if (remoteService != null) {
            remoteService.setAuthCallback((AuthCallbackWrapper) null);
         }
      } catch (Exception e) {
         Log.w(TAG, "clean auth have exception:%s" + e.getMessage());
         remoteService = null;
         bindRemoteService();
      }
   }

   public void flushLog(boolean sync) {
      try {
         if (remoteService != null) {
            remoteService.flushLog(sync);
         }
      } catch (Exception e) {
         Log.w(TAG, "log flush have exception:%s", e.getMessage());
         remoteService = null;
         bindRemoteService();
      }
   }

   public void enqueueTask(TaskWrapper task) {
      // The queue is unbounded, so offer does not block or refuse, and the consumer takes the task
      // on a later pass.
      taskQueue.offer(task);
   }

   /**
    * One pass checks for a binding, then blocks for a task, validates it, sends it and stores the
    * remote id. A pass without a binding only requests one and returns, so queued tasks wait until
    * onServiceConnected sets remoteService.
    */
   private void processNextTask() {
      if (remoteService == null) {
         bindRemoteService();
         return;
      }

      TaskWrapper taskWrapper = null;
      try {
         // take blocks until a task arrives; the binding check above ran before the wait, so the
         // binding can be lost during it.
         taskWrapper = taskQueue.take();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }
      if (taskWrapper == null) {
         return;
      }

      // A task with a missing or non-positive cmd_id, or an empty cgi_path, is failed locally with
      // the same result codes and never reaches the service.
      int cmdID = taskWrapper.getExtras().getInt("cmd_id");
      if (cmdID <= 0) {
         Log.w(TAG, "invalid cmdID! cmdID: %d", cmdID);
         taskWrapper.notifyResult(-1,
             taskWrapper.getExtras().getBundle("user_context"),
             9, -12);
         return;
      }

      String cgiPath =
          taskWrapper.getExtras().getString("cgi_path");
      if (TextUtils.isEmpty(cgiPath)) {
         Log.w(TAG, "empty cgi path! cmdID: %d,", cmdID);
         taskWrapper.notifyResult(-1,
             taskWrapper.getExtras().getBundle("user_context"),
             9, -12);
         return;
      }

      Log.i(TAG, "sending task = %s", taskWrapper);
      int taskID = -1;
      try {
         // The returned id is what cancelTaskWrapper later passes to removeTask.
         taskID = remoteService.sendRequest(taskWrapper,
             taskWrapper.getExtras());
      } catch (Exception e) {
         Log.w(TAG, "send task exception: %s,", e.getMessage());
         taskWrapper.notifyResult(-1,
             taskWrapper.getExtras().getBundle("user_context"),
             9, -15);
         // This drops the binding; the next consumer pass sees null and rebinds. The failed
         // task is reported, not requeued.
         remoteService = null; // 调用失败就重连.
         context.unbindService(this);
         return;
      }

      // Example: if cancelTask ran while sendRequest was still running, cancelledInFlight equals
      // this task. Once the id is stored, the second cancelTaskWrapper call finds task_id and
      // removes the task remotely.
      boolean cancelled;
      synchronized (taskIdLock) {
         taskWrapper.getExtras().putInt("task_id", taskID);
         cancelled = cancelledInFlight == taskWrapper;
         if (cancelled) {
            cancelledInFlight = null;
         }
      }
      if (cancelled) {
         cancelTaskWrapper(taskWrapper);
      }
   }

   /**
    * While unbound, the request is only stored and a bind is started; onServiceConnected will then
    * set it and start auth.
    */
   public void setAuthCall(@NonNull LoginRequest auth) {
      Log.d(TAG, "setAuthCall~");
      this.authCallback = auth;
      if (remoteService == null) {
         bindRemoteService();
      } else {
         try {
            remoteService.setAuthCallback(auth);
            remoteService.startAuth();
         } catch (Exception e) {
            Log.w(TAG, "set auth have exception:%s" + e.getMessage());
            ErrorCode errorCode = ErrorCode.LOCAL_RPC_ERROR;
            // The caller learns of the failure at once through LOCAL_RPC_ERROR, and the stored
            // request stays in place to be replayed on the next connection.
            auth.onAuthResult(errorCode.getCode(), errorCode.getDesc());
            remoteService = null; // 出现异常就断开重连.
            bindRemoteService();
         }
      }
   }

   /**
    * A concurrent map, because addListener runs on caller threads while onPush reads it from the
    * remote callback.
    */
   private ConcurrentHashMap<Integer, PushListener> pushListeners =
       new ConcurrentHashMap<>();

   private Listener pushCallback =
       new Listener.PushCallbackStub() {
          @Override
          public boolean onPush(int cmdId, byte[] data) throws RemoteException {

             PushListener listener = pushListeners.get(cmdId);
             if (listener != null) {
                try {
                   // For these four cmd ids the payload is decoded into its protobuf type only to
                   // log it; other ids log just the id.
                   if (cmdId == 1004) {
                      Log.i(
                          TAG,
                          "processing push message, cmdid = {%d} data = \n{%s}",
                          cmdId, ChatroomOuterClass.ChatroomInStatusBcst
                              .newBuilder().mergeFrom(data)
                              .build().toString());
                   } else if (cmdId == 1070) {
                      Log.i(TAG,
                          "processing push message, cmdid = {%d} data = " + "\n{%s}",
                          cmdId,
                          MessageOuterClass.Message.newBuilder().mergeFrom(data)
                              .build().toString());
                   } else if (cmdId == 1060) {
                      Log.i(TAG,
                          "processing push message, cmdid = {%d} data = " + "\n{%s}",
                          cmdId, ChatroomKick.ChatRoomMemberBeKickedBcst
                              .newBuilder().mergeFrom(data)
                              .build().toString());
                   } else if (cmdId == 997) {
                      Log.i(TAG,
                          "processing push message, cmdid = {%d} data = " + "\n{%s}",
                          cmdId, SdkLog.UploadLogBroadcast
                              .newBuilder().mergeFrom(data)
                              .build().toString());
                   } else {
                      Log.i(TAG, "processing push message, cmdid = {%d} ",
                          cmdId);
                   }
                } catch (InvalidProtocolBufferException e) {
                   e.printStackTrace();
                }
                // The listener gets the raw bytes even if decoding for the log failed, since that
                // exception is caught above.
                listener.onReceive(new Broadcast(cmdId, data));
                return true;
             } else {
                Log.i(TAG,
                    "no push message listener set for cmdid = %d, just " + "ignored",
                    cmdId);
                return false;
             }
          }
       };

   private StatisticCallback statisticCallback =
       new StatisticCallback.StatisticCallbackStub() {

          @Override
          public void onStatistic(int type, byte[] details) throws RemoteException {
             if (type == StatisticType.connectStatus.getValue()) {
                if (statusListener != null ) {
                   // The payload must be UTF-8 text holding at least two comma-separated integers,
                   // for example "2,5", which becomes onConnectStatusChanged(2, 5).
                   String detail = new String(details, Charset.forName("UTF-8"));
                   String[] splits = detail.split(",");
                   statusListener.onConnectStatusChanged(Integer.parseInt(splits[0]),
                       Integer.parseInt(splits[1]));
                }
             } else if (type == StatisticType.netFlow.getValue()) {
                if (netFlowListener != null) {
                   String detail = new String(details, Charset.forName("UTF-8"));
                   String[] splits = detail.split(",");
                   // Net-flow fields are passed on as the raw split strings with no parsing.
                   netFlowListener.onNetFlow(splits);
                }
             } else if (type == StatisticType.netTask.getValue()) {
                if (netTaskListener != null) {
                   // A new Gson is made per event. JSON that fails to parse is logged and dropped,
                   // so the listener is not called.
                   Gson gson = new Gson();
                   try {
                      TaskProfile profile =
                          gson.fromJson(new String(details, Charset.forName("UTF-8")),
                              TaskProfile.class);
                      netTaskListener.onNetTask(profile);
                   } catch (JsonSyntaxException jse) {
                      jse.printStackTrace();
                   }
                }
             } else if (type == StatisticType.signal.getValue()) {
                if (signalListener != null) {
                   Gson gson = new Gson();
                   try {
                      SignalDetectResult signal =
                          gson.fromJson(new String(details, Charset.forName("UTF-8")),
                              SignalDetectResult.class);
                      signalListener.onSignal(signal);
                   } catch (JsonSyntaxException jse) {
                      jse.printStackTrace();
                   }
                }
             }
          }
       };

   /**
    * This reports only whether a LoginRequest is held, set by setAuthCall and cleared by
    * cleanAuthCall, not whether authentication succeeded.
    */
   public boolean isAuthenticated() {
      return authCallback != null;
   }

   @Override
   public void onServiceConnected(ComponentName name, IBinder service) {
      Log.d(TAG, "remote mars service connected");

      try {
         remoteService = RemoteMarsService.RemoteMarsServiceStub.asInterface(service);
         remoteService.addListener(pushCallback);
         remoteService.addStatisticListener(statisticCallback);
         remoteService.setAppId(appId);
         if (authCallback != null) {
            Log.d(TAG, "onServiceConnected authCall != null");
            remoteService.setAuthCallback(authCallback);
            remoteService.startAuth();
         }
      } catch (Exception e) {
         Log.d(TAG, "onServiceConnected throw exception:" + e.getMessage());
         remoteService = null; // On Exception, reset remote service.
      }
   }

   @Override
   public void onServiceDisconnected(ComponentName name) {
      Log.d(TAG, "remote mars service disconnected");
      remoteService = null;// 重置remote service.
   }

}
