/*
 * Holds a move as two cell indexes into a square map stored row by row, index = x + y*size, with
 * one size shared by all moves and set through setSizeOfMap before the coordinate constructor or
 * toString runs. toString writes the {x;y},{x;y} form, and hashCode gives the key MovesTree sorts
 * on.
 */
package alg;

public class Move implements Comparable<Move> {
    private static int SIZE_OF_MAP;
    private final int index1;
    private final int index2;

    public Move(int index1,int index2){
        this.index1=index1;
        this.index2=index2;
    }
    public Move(int x1,int y1,int x2,int y2){
        this.index1=x1+y1*SIZE_OF_MAP;
        this.index2=x2+y2*SIZE_OF_MAP;
    }

    public static void setSizeOfMap(int sizeOfMap) {
        SIZE_OF_MAP = sizeOfMap;
    }
    public int getIndex1() {
        return index1;
    }

    public int getIndex2() {
        return index2;
    }

    @Override
    public String toString(){
        StringBuilder s=new StringBuilder();
        s.append("{");
        int i=0;
        // Row is index/size and column the remainder; with size 10, index 23 prints as {3;2}.
        if(index1!=0)i=index1/SIZE_OF_MAP;
        s.append(index1-i*SIZE_OF_MAP);
        s.append(";");
        s.append(i);
        s.append("},{");
        i=index2/SIZE_OF_MAP;
        s.append(index2-i*SIZE_OF_MAP);
        s.append(";");
        s.append(i);
        s.append("}");
        return s.toString();
    }
    @Override
    public int compareTo(Move o) {
        if(index1>o.getIndex1())return 1;
        if(index1<o.getIndex1())return -1;
        if(index2>o.getIndex2())return 1;
        if(index2<o.getIndex2())return -1;
        else return 0;
    }
    @Override
    public int hashCode(){
        return index1*1000+index2;
    }
}
