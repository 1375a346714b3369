/*
 * Creates non-daemon, normal-priority threads with numbered names in a single thread group.
 */
package com.pelmezo.ktv;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Shared by all factories, so each factory takes the next pool number. The first default
     * factory names threads IoE-1-t-1, IoE-1-t-2 and so on, and a factory built next with name
     * "io" produces io-IoE-2-t-1.
     */
    public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;
    public final ThreadGroup group;

    public NamedThreadFactory() {
        SecurityManager sm = System.getSecurityManager();
        // Threads join the security manager's group when one is installed, otherwise the group of
        // the thread that built the factory.
        group = (sm != null) ? sm.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        namePrefix = "IoE-" + POOL_NUMBER.getAndIncrement() + "-" + "t-";
    }

    public NamedThreadFactory(String name) {
        SecurityManager sm = System.getSecurityManager();
        group = (sm != null) ? sm.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        namePrefix = name + "-IoE-" + POOL_NUMBER.getAndIncrement() + "-" + "t-";
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 leaves the size to the JVM default.
        Thread t = new Thread(group, r,
                namePrefix + threadNumber.getAndIncrement(),
                0);
        // New threads inherit daemon status and priority from the creating thread, so both are
        // reset here.
        if (t.isDaemon())
            t.setDaemon(false);
        // 设置为普通优先级
        if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY);
        }
        return t;
    }
}
