/*
 * Checks that Map.toString draws a # frame, X for taken fields and a space for free ones.
 */
package alg;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MapTest {
    @Test
    public void toStringDrawsFrameTakenAndFreeFieldsWithWrappedBlocks() {
        Map map = new Map(3);
        // Row -1 wraps to row 2.
        map.addBlocks(0, -1, 0, 0);
        map.addBlock(2, 1);
        assertEquals("#####\n#X  #\n#  X#\n#X  #\n#####", map.toString());
    }
}
