/*
 * Declares one encode operation over two objects that may throw IOException.
 */
package descriptor;

import java.io.IOException;

public interface ObjectEncoder {
    void encode(Object obj, Object obj2) throws IOException;
}
