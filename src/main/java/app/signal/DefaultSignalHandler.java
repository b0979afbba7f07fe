package app.signal;

import sun.misc.Signal;
import sun.misc.SignalHandler;

/**
 * A singleton {@link SignalHandler} implementation.
 */
public final class DefaultSignalHandler implements SignalHandler {

    /**
     * The singleton {@link DefaultSignalHandler} instance.
     */
    public static final DefaultSignalHandler INSTANCE = new DefaultSignalHandler();

    /**
     * Private so that INSTANCE stays the only handler; callers share it instead of constructing
     * new ones.
     */
    private DefaultSignalHandler() {
    }

    /**
     * An empty body means a signal registered with this handler triggers no action at all.
     */
    @Override
    public void handle(Signal signal) {
        // Received signals are ignored.
    }
}
