/*
 * Drives Fighter.main end to end by feeding text lines through a swapped System.in and capturing
 * System.out. play restores both streams in a finally block. assertFreePair parses each answer,
 * checks that its two fields are adjacent on a size-by-size board that wraps at the edges, and
 * records both fields as y * size + x in a set shared across one game, so reusing a field fails.
 */
package alg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class FighterTest {
    /**
     * Groups 1 to 4 are x1, y1, x2, y2, digits only.
     */
    private static final Pattern MOVE = Pattern.compile("\\{(\\d+);(\\d+)\\},\\{(\\d+);(\\d+)\\}");

    /** Runs the bot on these lines and returns what it wrote, line by line. */
    static List<String> play(String... lines) {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The trailing newline makes the last input line end like the others.
        System.setIn(new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes()));
        System.setOut(new PrintStream(written, true));
        try {
            Fighter.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // split drops trailing empty strings, so the list size equals the number of lines written.
        return Arrays.asList(written.toString().split(System.lineSeparator()));
    }

    /** Checks that the move joins two neighbouring fields that are still free, then takes them. */
    static void assertFreePair(String move, int size, Set<Integer> taken) {
        Matcher m = MOVE.matcher(move);
        assertTrue(move, m.matches());
        int x1 = Integer.parseInt(m.group(1)), y1 = Integer.parseInt(m.group(2));
        int x2 = Integer.parseInt(m.group(3)), y2 = Integer.parseInt(m.group(4));
        // floorMod keeps each difference in 0..size-1, so with size 12 a step from x 11 to x 0
        // gives dx 1 and counts as neighbours.
        int dx = Math.floorMod(x2 - x1, size), dy = Math.floorMod(y2 - y1, size);
        boolean neighbours = (dx == 0 && (dy == 1 || dy == size - 1)) || (dy == 0 && (dx == 1 || dx == size - 1));
        assertTrue(move + " joins no neighbours", neighbours);
        // Set.add returns false for a field already recorded, which fails the assertion.
        assertTrue(move + " uses a taken field", taken.add(y1 * size + x1));
        assertTrue(move + " uses a taken field", taken.add(y2 * size + x2));
    }

    @Test
    public void handshakeAnswersOkTwiceThenAFreePair() {
        // Size 12, then two taken fields, then start: the first two lines each get an ok.
        List<String> out = play("12", "{1;1},{11;10}", "start");
        assertEquals(3, out.size());
        assertEquals("ok", out.get(0));
        assertEquals("ok", out.get(1));
        assertFreePair(out.get(2), 12, new HashSet<>(Arrays.asList(1 * 12 + 1, 10 * 12 + 11)));
    }

    @Test
    public void opponentMoveWithWrappingCoordinatesIsTakenIntoAccount() {
        // Size 4; x 4 in the opponent move wraps to column 0, hence 1 * 4 + 0. The opponent's move
        // also gets an answer, giving five lines.
        List<String> out = play("04", "{2;3}", "start", "{3;1},{4;1}", "start");
        assertEquals(5, out.size());
        Set<Integer> taken = new HashSet<>(Arrays.asList(3 * 4 + 2, 1 * 4 + 3, 1 * 4 + 0));
        for (String move : out.subList(2, 5)) assertFreePair(move, 4, taken);
    }

    @Test
    public void wholeGameGoesOnFromTheTreeWhenTheScanRunsOut() {
        // Size 4 with field {0;0} taken. Each start must yield exactly this move, in this order.
        assertEquals(Arrays.asList("ok", "ok", "{1;0},{1;1}", "{3;0},{3;1}", "{1;2},{1;3}", "{3;2},{3;3}",
                "{2;0},{2;1}", "{0;2},{0;3}", "{2;2},{2;3}"),
                play("04", "{0;0}", "start", "start", "start", "start", "start", "start", "start"));
    }
}
