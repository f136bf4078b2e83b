/*
 * Checks that Move.toString writes each field as {index mod size; index div size}.
 */
package alg;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoveTest {
    @Test
    public void toStringWritesEachFieldsOwnColumnAndRow() {
        Move.setSizeOfMap(5);
        // Size 5: 7 gives {2;1} and 12 gives {2;2}.
        assertEquals("{2;1},{2;2}", new Move(7, 12).toString());
        assertEquals("{0;4},{0;0}", new Move(20, 0).toString());
    }
}
