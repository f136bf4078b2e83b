/*
 * Each test starts from a fresh tree over a Map of size 100. move(i) pairs fields i and i + 100,
 * and its hashCode is the key that findNode looks up. assertHolds checks that removed keys are
 * gone and kept keys are present. It then checks that getNextMove hands out exactly the kept
 * moves, each once, removing them as it goes. Once they run out, getNextMove must fall back to the
 * map scan, which yields Move(1, 101).
 */
package alg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;

public class MovesTreeTest {
    private MovesTree tree;

    @Before
    public void setUp() {
        // The size is static state shared by every Move, so it is set before any move is built.
        Move.setSizeOfMap(100);
        tree = new MovesTree(new Map(100));
    }

    private static Move move(int index) {
        // With size 100 the second field lies directly below the first.
        return new Move(index, index + 100);
    }

    private void add(int... indices) {
        for (int i : indices) tree.add(move(i));
    }

    /** Checks that exactly these stored moves are found and handed out, then the map scan's. */
    private void assertHolds(int[] kept, int... gone) {
        for (int i : gone) assertNull("found " + i, tree.findNode(move(i).hashCode()));
        Set<Integer> expected = new HashSet<>(), handedOut = new HashSet<>();
        for (int i : kept) {
            assertNotNull("lost " + i, tree.findNode(move(i).hashCode()));
            expected.add(move(i).hashCode());
        }
        // handedOut is a set, so a move handed out twice shrinks it and the equality fails.
        for (int i = 0; i < kept.length; i++) handedOut.add(tree.getNextMove().hashCode());
        assertEquals(expected, handedOut);
        for (int i : kept) assertNull("still found " + i, tree.findNode(move(i).hashCode()));
        // compareTo returning 0 means the next move equals {1;101}, so it came from the map scan
        // and not from a stored move.
        assertEquals(0, tree.getNextMove().compareTo(new Move(1, 101)));
    }

    @Test
    public void removingANodeWithTwoKidsKeepsTheOtherMoves() {
        add(50, 10, 90);
        tree.remove(move(50));
        assertHolds(new int[] {10, 90}, 50);

        // setUp is called by hand to reset the tree for a deeper case, where 50's kids have
        // subtrees of their own.
        setUp();
        add(50, 10, 90, 60, 70, 80, 95);
        tree.remove(move(50));
        assertHolds(new int[] {10, 90, 60, 70, 80, 95}, 50);
    }

    @Test
    public void removingTheRootWithOneKidThenTheNewRootEmptiesTheTree() {
        add(50, 90);
        tree.remove(move(50));
        // After the first removal 90 is the only node left, so removing it empties the tree.
        tree.remove(move(90));
        assertHolds(new int[0], 50, 90);
    }

    @Test
    public void printDrawsNodesByDepthAndNothingForAnEmptyTree() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            tree.print();
            // An empty tree prints nothing at all.
            assertEquals("", printed.toString());
            add(50, 10, 90);
            tree.print();
        } finally {
            System.setOut(out);
        }
        // Each line shows a node's key, its depth, its kid count and its kids' keys. Kids are
        // indented by one tab per level, and every line, the last included, ends with the line
        // separator.
        assertEquals(String.join(System.lineSeparator(), "50150, depth = 0, 2 kids 10110 90190",
                "\t10110, depth = 1, 0 kids", "\t90190, depth = 1, 0 kids", ""), printed.toString());
    }
}
