/*
 * Checks that a SIGHUP, with DefaultSignalHandler.INSTANCE registered for it, leaves the JVM
 * running.
 */
package app.signal;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public class DefaultSignalHandlerTest {

    @Test
    public void aRegisteredSignalIsIgnoredAndTheProcessGoesOn() throws Exception {
        // without a handler, SIGHUP ends the JVM
        Signal hangUp = new Signal("HUP");
        SignalHandler previous = Signal.handle(hangUp, DefaultSignalHandler.INSTANCE);
        try {
            Signal.raise(hangUp);
            // The pause gives the JVM's signal thread time to run the handler before the check.
            Thread.sleep(300);
            assertTrue(Thread.currentThread().isAlive());
        } finally {
            // Restored in finally so later tests get the HUP handling that was there before.
            Signal.handle(hangUp, previous);
        }
    }
}
