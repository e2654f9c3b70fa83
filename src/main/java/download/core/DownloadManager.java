/*
 * Holds the single shared set of download components: dispatcher, task store, task database, HTTP
 * config factory, sink listener, file helper and file-name resolver. getInstance builds it lazily
 * from AppContextHolder's context through DownloadManagerBuilder, whose build replaces every
 * component left null with a default. The constructor registers the wrapped database with the
 * dispatcher, so each manager is tied to its store as soon as it exists. Tasks such as
 * DownloadTask2 reach these parts through getInstance, which throws if no application context has
 * been set.
 */
package download.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;

import com.solnobex.android.asmr.app.AppContextHolder;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import core.module.ModuleUtils;
import obvavex.download.DataSink;
import obvavex.download.DefaultSinkFactory;
import obvavex.download.TaskFileHelper;
import dispatch.DownloadDispatcher;
import dispatch.TaskStore;
import http.DefaultHttpConfig;
import http.HttpConfig;
import http.HttpConfigs;
import support.FileNameResolver;
import database.DownloadDatabase;
import database.MemoryDatabase;
import database.SqliteDatabase;

/**
 * 下载管理器.
 *
 * <p>单例，集中持有下载相关组件.</p>
 *
 * @see DownloadTask2
 * @see DownloadManagerBuilder
 */
public class DownloadManager {

    /**
     * 单例实例（volatile 保证可见性）
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile DownloadManager instance;
    /**
     * When built through DownloadManagerBuilder this is the application context, so the static
     * instance does not keep an activity alive.
     */
    public final Context context;

    /**
     * 下载调度器
     */
    public final DownloadDispatcher dispatcher;

    public final TaskStore taskStore;

    /**
     * HTTP 客户端配置工厂
     */
    public final HttpConfig.Factory httpFactory;

    /**
     * 下载任务数据库：默认为 {@link SqliteDatabase}，创建失败时为 {@link MemoryDatabase}
     */
    public final DownloadDatabase database;

    /**
     * Listener handed to data sinks; by default a DefaultSinkFactory.DefaultListener.
     */
    public final DataSink.Listener headerBuilder;

    public final TaskFileHelper fileProcessor;

    public final FileNameResolver nameResolver;

    public DownloadManager(Context context, DownloadDispatcher dispatcher, TaskStore taskStore, DownloadDatabase database, HttpConfig.Factory httpFactory, DataSink.Listener headerBuilder, TaskFileHelper fileProcessor, FileNameResolver nameResolver) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.taskStore = taskStore;
        this.database = database;
        this.httpFactory = httpFactory;
        this.headerBuilder = headerBuilder;
        this.fileProcessor = fileProcessor;
        this.nameResolver = nameResolver;
        // Registration runs inside the constructor, so the dispatcher passed in must already be
        // usable and becomes bound to this database.
        dispatcher.registerStore(ModuleUtils.wrapDatabase(database));
    }

    /**
     * 获取 DownloadManager 单例（双重检查锁定）
     *
     * @return DownloadManager 单例实例
     */
    public static DownloadManager getInstance() {
        // The first check without the lock keeps the common path cheap; because instance is
        // volatile, other threads see the manager only once it is fully built.
        if (instance == null) {
            synchronized (DownloadManager.class) {
                // The second check stops two threads that both saw null from each building a
                // manager.
                if (instance == null) {
                    Context appContext = AppContextHolder.context;
                    if (appContext == null) {
                        // Failing here gives a clear message instead of a NullPointerException
                        // later, from the builder's getApplicationContext call.
                        throw new IllegalStateException("context == null");
                    }
                    instance = new DownloadManagerBuilder(appContext).build();
                }
            }
        }
        return instance;
    }

    /**
     * 获取下载数据库
     *
     * @return 下载数据库实例
     */
    public DownloadDatabase getDatabase() {
        return database;
    }

    /**
     * 获取 HTTP 请求头构建器
     *
     * @return HTTP 请求头构建监听器
     */
    public DataSink.Listener getHeaderBuilder() {
        return headerBuilder;
    }

    /**
     * 获取任务存储
     *
     * @return 任务存储实例
     */
    public TaskStore getTaskStore() {
        return taskStore;
    }

    /**
     * 获取文件处理器
     *
     * @return 文件处理器实例
     */
    public TaskFileHelper getFileProcessor() {
        return fileProcessor;
    }

    /**
     * DownloadManager 构建器
     *
     * <p>未配置的组件使用默认实现.</p>
     *
     * @see DownloadManager
     * @see DownloadDispatcher
     * @see DownloadDatabase
     * @see HttpConfig.Factory
     */
    public static class DownloadManagerBuilder {

        /**
         * 应用上下文
         */
        public final Context context;
        /**
         * 下载调度器（可选）
         */
        public DownloadDispatcher dispatcher;
        public TaskStore taskStore;
        /**
         * 下载任务数据库（可选）
         */
        public DownloadDatabase database;
        /**
         * HTTP 客户端配置工厂（可选）
         */
        public HttpConfig.Factory httpFactory;
        /**
         * HTTP 请求头构建器（可选）
         */
        public DataSink.Listener headerBuilder;
        /**
         * 文件处理器（可选）
         */
        public TaskFileHelper fileProcessor;
        /**
         * 文件名解析器（可选）
         */
        public FileNameResolver nameResolver;

        /**
         * 创建构建器
         *
         * @param context Android 上下文，内部使用 {@link Context#getApplicationContext()}
         */
        public DownloadManagerBuilder(Context context) {
            // Keeps only the application context, so an activity passed in is not retained by the
            // singleton.
            this.context = context.getApplicationContext();
        }

        /**
         * 构建 DownloadManager 实例
         *
         * <p>初始化未配置的组件后创建 DownloadManager 实例.</p>
         *
         * @return 配置完成的 DownloadManager 实例
         */
        public DownloadManager build() {
            // Each null component below gets a default; fields the caller set beforehand are kept
            // as given.
            if (dispatcher == null) {
                dispatcher = new DownloadDispatcher(new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList());
            }

            if (taskStore == null) taskStore = new TaskStore();

            if (database == null) {
                Context ctx = this.context;
                DownloadDatabase db;
                try {
                    // Created reflectively so that a failure selects the in-memory database; any
                    // exception thrown inside the SqliteDatabase constructor arrives wrapped in
                    // InvocationTargetException and also selects the fallback.
                    db = (DownloadDatabase) SqliteDatabase.class.getDeclaredConstructor(Context.class).newInstance(ctx);
                } catch (InstantiationException | IllegalAccessException |
                         NoSuchMethodException | InvocationTargetException e) {
                    db = new MemoryDatabase(new SparseArray<>(), new ArrayList<>(), new HashMap<>());
                }
                database = db;
            }
            if (httpFactory == null) {
                HttpConfig.Factory factory;
                try {
                    // Follows the same pattern: if the default factory cannot be created,
                    // FallbackFactory is used with a null argument.
                    factory = (HttpConfig.Factory) DefaultHttpConfig.DefaultFactory.class.getDeclaredConstructor().newInstance();
                } catch (InstantiationException | IllegalAccessException |
                         NoSuchMethodException | InvocationTargetException e) {
                    factory = new HttpConfigs.FallbackFactory(null);
                }
                httpFactory = factory;
            }
            if (headerBuilder == null) headerBuilder = new DefaultSinkFactory.DefaultListener();
            if (fileProcessor == null) fileProcessor = new TaskFileHelper();
            if (nameResolver == null) nameResolver = new FileNameResolver();
            // All eight components are non-null at this point, so the manager is never constructed
            // with a missing part.
            DownloadManager manager = new DownloadManager(context, dispatcher, taskStore, database, httpFactory, headerBuilder, fileProcessor, nameResolver);
            Objects.toString(database);
            Objects.toString(httpFactory);
            return manager;
        }

    }
}
