/*
 * Hands out three executors shared by the whole process and created once when the class loads,
 * plus factories for new pools that hold no task queue. The static fields are never reassigned, so
 * after shutdown or shutdownNow the shared pools stay stopped for every caller.
 */
package com.zallanor.sibionicscgm.utils.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtil {

    private static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    private static ExecutorService singleThreadPool = Executors.newSingleThreadExecutor();
    private static ExecutorService fixedThreadPool = Executors.newFixedThreadPool(5);

    public static ExecutorService getCachedThreadPool() {
        return cachedThreadPool;
    }

    public static ExecutorService getSingleThreadPool() {
        return singleThreadPool;
    }

    public static ExecutorService getFixedThreadPool() {
        return fixedThreadPool;
    }

    /**
     * 线程池容量可调
     * @param corePoolSize 核心线程数
     * @param maximumPoolSize 最大线程数
     * @param keepAliveTime 非核心线程的超时时长
     * @param unit 前面超时参数的时间单位
     * @return 线程池
     */
    public static ExecutorService getThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit) {
        // With a SynchronousQueue each task is handed straight to a thread; once maximumPoolSize
        // threads are busy, execute rejects the task under the default abort policy.
        return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, new SynchronousQueue<>());
    }

    public static ExecutorService getThreadPool() {
        // Five core threads and at most 15, so a 16th task running at once is rejected; idle
        // threads above five end after 10 ms.
        return new ThreadPoolExecutor(5, 15, 10, TimeUnit.MILLISECONDS, new SynchronousQueue<>());
    }

    /**
     * Stops only the three shared pools; a pool returned by getThreadPool must be shut down by
     * whoever holds it.
     */
    public static void shutdown() {
        cachedThreadPool.shutdown();
        singleThreadPool.shutdown();
        fixedThreadPool.shutdown();
    }

    public static void shutdownNow() {
        cachedThreadPool.shutdownNow();
        singleThreadPool.shutdownNow();
        fixedThreadPool.shutdownNow();
    }
}
