package alg;

/**
 * Square board of SIZE*SIZE fields stored row by row with index = y*SIZE + x. With SIZE 10, field
 * (3,2) is index 23.
 */
public class Map {
    private static final char FRAME_CHAR = '#'; //characters used to generate string
    private static final char FREE_FIELD_CHAR = ' ';
    private static final char TAKEN_FIELD_CHAR = 'X';
    public final int SIZE;
    private boolean[] map; //true - taken , false - free
    private int lastX;
    private int lastY;

    /**
     * Constructor. Sets size of one side of map
     *
     * @param size Size of side
     */
    public Map(int size) {
        //map size
        this.SIZE = size;
        map = new boolean[SIZE * SIZE];
        lastX = 0;
        lastY = 0;
    }

    /**
     * Method returns first free space where move can be made. If there is no space, it returns null.
     *
     * @return Move which can be done or null
     */
    public Move getNextMove() {
        // The lastX/lastY cursor is kept between calls, so each call resumes after the pair it
        // last returned. Only vertical pairs (x,y) and (x,y+1) are tried.
        while (lastY < SIZE) {
            while (lastX < SIZE) {
                // The increment comes before the check, so the pair just returned is passed over
                // on the next call. When lastX reaches SIZE, correct wraps it to column 0.
                lastX++;
                //if field is free and field beneath it too
                if (isFree(correct(lastX), correct(lastY)) && isFree(correct(lastX), correct(lastY + 1)))
                    return new Move(correct(lastX), correct(lastY), correct(lastX), correct(lastY + 1));
            }
            // Rows advance by two so vertical pairs never overlap. With an odd SIZE, the last row
            // pairs with row 0 through wrapping, e.g. SIZE 5 pairs rows 4 and 0.
            lastY += 2;
            lastX = -1;
        }
        return null;
    }

    /**
     * No bounds check, so index must lie in 0..SIZE*SIZE-1.
     */
    public void addBlock(int index) {
        map[index] = true;
    }

    /**
     * Adds block at x,y of map
     *
     * @param x X coordinate
     * @param y Y coordinate
     */
    public void addBlock(int x, int y) {
        // Coordinates are not wrapped here, unlike in the four-argument addBlocks.
        map[y * SIZE + x] = true;
    }

    public void addBlocks(int index1, int index2) {
        addBlock(index1);
        addBlock(index2);
    }

    /**
     * Blocks two fields. (x1,y1) and (x2,y2) must be neighbours.
     *
     * @param x1 X coordinate of first point
     * @param y1 Y coordinate of first point
     * @param x2 X coordinate of second point
     * @param y2 Y coordinate of second point
     */
    public void addBlocks(int x1, int y1, int x2, int y2) {
        // Each coordinate may lie one board length outside the map and is wrapped first. Whether
        // the two fields are neighbours is not checked.
        addBlocks(getIndex(correct(x1), correct(y1)), getIndex(correct(x2), correct(y2)));
    }

    /**
     * Method returns true if point [index] in map is free.
     *
     * @param index Coordinate of a point
     * @return True if point is free, else false
     */
    public boolean isFree(int index) {
        return !map[index];
    }

    /**
     * Method returns true if point[x,y] in map is free. Coordinates just outside the map wrap around.
     *
     * @param x X coordinate of point
     * @param y Y coordinate of point
     * @return True if point is free, else false
     */
    public boolean isFree(int x, int y) {
        return isFree(getIndex(correct(x), correct(y)));

    }

    /**
     * Return true if point [index] is occupied.
     *
     * @param index Coordinate of a point
     * @return True if point is occupied, else false
     */
    public boolean isOccupied(int index) {
        return map[index];
    }

    /**
     * Method returns true if point [x,y] is occupied. Coordinates just outside the map wrap around.
     *
     * @param x X coordinate of point
     * @param y Y coordinate of point
     * @return True if point is occupied, else false
     */
    public boolean isOccupied(int x, int y) {
        return isOccupied(getIndex(correct(x), correct(y)));
    }

    /**
     * Returns coordinate in result array
     *
     * @param x X coordinate of point
     * @param y Y coordinate of point
     * @return coordinate
     */
    public int getIndex(int x, int y) {
        return x + y * SIZE;
    }
    /**
     * A move is playable only when both of its fields are free.
     */
    public boolean isPossible(Move m){
        if(isFree(m.getIndex1())&&isFree(m.getIndex2()))return true;
        else return false;
    }
    /**
     * Wraps by one board length only, so valid input is -SIZE..2*SIZE-1. With SIZE 10, -1 becomes
     * 9 and 10 becomes 0. Values further out stay out of range.
     */
    private int correct(int coordinate) {
        if (coordinate < 0) return coordinate + SIZE;
        else if (coordinate >= SIZE) return coordinate - SIZE;
        else return coordinate;
    }

    /**
     * Generates representation of map as string
     *
     * @return Map in nice way
     */
    @Override
    public String toString() {
        // Output is SIZE+2 characters wide including the '#' frame. The last frame line has no
        // trailing newline.
        StringBuilder sb = new StringBuilder();
        //first line
        for (int i = 0; i < SIZE + 2; i++) sb.append(FRAME_CHAR);
        sb.append("\n");
        //lines between
        for (int y = 0; y < SIZE; y++) {
            sb.append(FRAME_CHAR);
            for (int x = 0; x < SIZE; x++) {
                if (isFree(x,y))
                    sb.append(FREE_FIELD_CHAR);
                else
                    sb.append(TAKEN_FIELD_CHAR);
            }
            sb.append(FRAME_CHAR).append('\n');
        }
        //last line
        for (int i = 0; i < SIZE + 2; i++) sb.append(FRAME_CHAR);
        return sb.toString();
    }

}
