/*
 * Process-wide holder of two thread pools, reached through a lazily loaded holder-class singleton.
 * getThreadPool builds the larger pool on first use, and resetPools shuts both down and builds new
 * ones. resetPools is the only place the single-core pool is created.
 */
package app.schedule;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SpeechExecutorManager {

    private ThreadPoolExecutor threadPool;
    private ThreadPoolExecutor singleThreadPool;

    private SpeechExecutorManager(){

    }

    private static final class SingletonHolder{
        public static final SpeechExecutorManager INSTANCE = new SpeechExecutorManager();
    }

    public static SpeechExecutorManager getInstance(){
        return  SingletonHolder.INSTANCE;
    }

    private void createSingleThreadPool(){
        // One core thread that may stop after 180 idle seconds; up to 100 tasks queue behind it,
        // and only a full queue adds extra threads, up to five.
        singleThreadPool = new ThreadPoolExecutor(1,5,180 , TimeUnit.SECONDS, new LinkedBlockingQueue<>(100),new PrimaryRejectedHandler());
        singleThreadPool.allowCoreThreadTimeOut(true);
    }
    private void createThreadPool(){
        // Ten core threads. The eleventh concurrent task waits in the queue, a full queue of 100
        // adds threads up to 20, and past that tasks go to SecondaryRejectedHandler.
        threadPool = new ThreadPoolExecutor(10,20,180, TimeUnit.SECONDS, new LinkedBlockingQueue<>(100), new SpeakThreadFactory(), new SecondaryRejectedHandler());
    }

    /**
     * 获取光晕的线程池
     */
    public ThreadPoolExecutor getThreadPool(){
        if(threadPool == null){
            createThreadPool();
        }
        return threadPool;
    }

    /**
     * Replaces both pools with new instances; the previous pools are shut down and finish their queued tasks.
     */
    public void resetPools(){
        if(threadPool != null){
            threadPool.shutdown();
        }
        if(singleThreadPool != null){
            singleThreadPool.shutdown();
        }
        createThreadPool();
        createSingleThreadPool();
    }
}
