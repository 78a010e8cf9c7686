// Test stand-in for the outside sites (not the app's code).
package site;

import java.io.IOException;

/** One feature's routes. Return true once the request is answered, false to let the next route file try. */
public interface Routes {
    boolean handle(Request r, Response w) throws IOException;
}
