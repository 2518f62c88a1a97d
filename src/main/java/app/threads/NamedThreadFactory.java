/*
 * Creates threads that all share one fixed name and the daemon flag given at construction.
 */
package app.threads;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;
    
    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }
    
    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, this.name);
        // Daemon threads do not keep the JVM alive.
        thread.setDaemon(this.daemon);
        return thread;
    }
}
