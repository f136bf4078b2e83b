package alg;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Plays a turn-based game over stdin and stdout. It reads the map size, answers "ok", reads the
 * blocked fields, answers "ok" again, and then answers every input line with one move.
 */
public class Fighter {
    Map map;
    MovesTree tree;
    private BufferedReader input=new BufferedReader(new InputStreamReader(System.in));

    public static void main(String [] args){
        new Fighter().go();
    }
    /**
     * Maps a single decimal digit to its value. Any other character is reported on stderr and read
     * as 0.
     */
    public static int charToInt(char c){
        switch(c){
            case '0':return 0;
            case '1':return 1;
            case '2':return 2;
            case '3':return 3;
            case '4':return 4;
            case '5':return 5;
            case '6':return 6;
            case '7':return 7;
            case '8':return 8;
            case '9':return 9;
        }
        System.err.println("Unknown character: '"+c+"'");
        return 0;
    }
    private void go(){
        initializeMap();
        while(true){
            String s=getLineFromInput();
            if(s==null)return; //input ended or failed
            //a message with { carries the opponent's move
            if(s.contains("{"))addOponentMove(s);
            // The map scan is tried first. The tree is consulted only when the scan has no free
            // pair left.
            Move m=map.getNextMove();
            if(m!=null) {
                sendMessage(m.toString());
                map.addBlocks(m.getIndex1(), m.getIndex2());
                tree.remove(m);
            }
            else{
                m=tree.getNextMove();
                sendMessage(m.toString());
                map.addBlocks(m.getIndex1(), m.getIndex2());
                // tree.getNextMove has already removed its own node, so this remove matters only
                // when it fell back to the map scan.
                tree.remove(m);
            }
            // Refills the tree from the map scan. The scan cursor moves past the returned pair, so
            // the scan does not offer this move again. Once the scan has no pair left, nothing is added.
            if(tree.needsMoreKids()&&(m=map.getNextMove())!=null) tree.add(m);
        }
    }
    private void initializeMap(){
        String s=getLineFromInput();
        if(s==null)return; //go ends at its next read
        map=new Map(getSizeFromString(s));//write down size of map
        sendMessage("ok"); //send "ok" back
        tree=new MovesTree(map); //starts tree of moves
        Move.setSizeOfMap(map.SIZE); //sets size of map
        if((s=getLineFromInput())==null)return;
        addBlocks(s); //adds blocks
        sendMessage("ok"); //sends back "ok"

    }
    /**
     * Parses "{x;y},{x;y},..." where each coordinate has one or two digits.
     */
    private void addBlocks(String s){
        int i=1; //we are starting after {
        int x=0;
        int y=0;
        char c;
        // i always ends on the next x. For "{3;12},{0;5}", i goes 1, 3, 4, 8.
        do{
            x=0;
            y=0;
            x+=charToInt(s.charAt(i++));
            if((c=s.charAt(i))!=';'){
                x*=10;
                x+=charToInt(c);
                i++;
            }
            i++;
            y+=charToInt(s.charAt(i));
            i++;
            if((c=s.charAt(i))=='}')i+=3;
            else{
                y*=10;
                y+=charToInt(c);
                i+=4;
            }
            map.addBlock(x,y);
        }while(i<s.length());
    }
    /**
     * Returns null when reading fails.
     */
    private String getLineFromInput(){
        try {
            return input.readLine();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    public void sendMessage(String s){
        System.out.println(s);
    }
    /**
     * Reads the first two characters as digits, so "15" gives 15. A one-digit size has to arrive
     * as two characters, such as "07".
     */
    private int getSizeFromString(String s){
        return charToInt(s.charAt(0))*10+charToInt(s.charAt(1));
    }
    /**
     * Reads exactly two fields in the format shown. Each coordinate has one or two digits, and
     * nothing after the last digit is read.
     */
    private void addOponentMove(String s){
        //{0;0},{1;0} <- example of string
        int x1=0; //first
        int y1=0;
        int x2=0; //second
        int y2=0;
        char c;
        int i=1; //we are starting after {
        x1+=charToInt(s.charAt(i++));
        // After a one-digit x, only ';' is skipped.
        if((c=s.charAt(i))==';')i++;
        else{
            x1*=10;
            x1+=charToInt(s.charAt(i));
            i+=2; // here we omit ';'
        }
        y1+=charToInt(s.charAt(i++));
        if((c=s.charAt(i))=='}') i+=3;
        else{
            y1*=10;
            y1+=charToInt(c);
            i+=4;
        }
        x2+=charToInt(s.charAt(i++));
        if((c=s.charAt(i))==';')i++;
        else{
            x2*=10;
            x2+=charToInt(c);
            i+=2; // here we omit ';'

        }
        y2+=charToInt(s.charAt(i++));
        // The closing '}' needs no step because parsing ends here.
        if((c=s.charAt(i))=='}');
        else{
            y2*=10;
            y2+=charToInt(c);
        }
        map.addBlocks(x1,y1,x2,y2);

    }
}
