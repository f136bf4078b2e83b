/*
 * Keeps a small pool of candidate moves in a binary search tree ordered by each move's hashCode,
 * while kids counts the nodes so needsMoreKids can tell when the pool is short. getNextMove checks
 * stored moves against the shared Map and falls back to the map's own scan. Node is an inner
 * class, so its remove resets head and decrements kids of the owning tree directly.
 */
package alg;

import java.util.Stack;

public class MovesTree {
    /**
     * Checked only by needsMoreKids; add itself accepts moves past this count.
     */
    public final static int MAX_KIDS_IN_TREE=4;
    /**
     * Number of nodes: set to 1 on the first add, raised by each accepted add, lowered by each
     * Node.remove.
     */
    private int kids;
    private Node head;
    private Map map;

    public MovesTree(Map map){
        this.map=map;
        kids=0;
    }
    public boolean needsMoreKids(){
        return kids<MAX_KIDS_IN_TREE;
    }
    public void add(Move m){
        if(head==null){
            head=new Node(m,null);
            kids=1;
        }
        else if(head.add(m,m.hashCode()))kids++;
    }
    public void remove(Move m){
        // Returns quietly when no node has the move's hash.
        Node n=findNode(m.hashCode());
        if(n!=null)n.remove();
    }
    /**
     * Walks the tree depth first, popping the smaller kid before the greater, and returns the
     * first stored move whose two cells are both still free, removing its node. Nodes whose cells
     * are taken are skipped but stay in the tree.
     */
    public Move getNextMove(){
        Stack<Node> stack=new Stack<>();
        if(head!=null)stack.push(head);
        Node n;
        while(!stack.empty()){
            n=stack.pop();
            if(map.isPossible(n.getMove())){
                Move m=n.getMove();
                n.remove();
                return m;
            }
            else{
                if(n.hasGreaterKid()) stack.push(n.getGreaterKid());
                if(n.hasSmallerKid()) stack.push(n.getSmallerKid());
            }
        }

       // No stored move fits, so the map's scan supplies one, or null once its cursor has passed
       // the last row.
       return map.getNextMove();
    }

    /**
     * Visits every node instead of following the ordering, so it finds a hash wherever it lies;
     * returns null on an empty tree.
     */
    public Node findNode(int hash){
        Node node;
        Stack<Node> stack=new Stack<>();
        if(head==null)return null;
        stack.push(head);
        while(!stack.empty()){
            node=stack.pop();
            if(node.getHash()==hash) return node;
            if(node.hasGreaterKid()) stack.push(node.getGreaterKid());
            if(node.hasSmallerKid()) stack.push(node.getSmallerKid());
        }
        return null;
    }
    public void print(){
        Node node;
        Stack<Node> stack=new Stack<>();
        if(head!=null)stack.push(head);
        while(!stack.empty()){
            node=stack.pop();
            System.out.println(node);
            if(node.hasGreaterKid()) stack.push(node.getGreaterKid());
            if(node.hasSmallerKid()) stack.push(node.getSmallerKid());
        }
    }

    class Node {
        private Move move;
        /**
         * Cached move hashCode; the key that orders the tree and that replaceKid, removeKid and
         * equals compare.
         */
        private int hash;
        private Node parent;
        private Node smallerKid;
        private Node greaterKid;

        private Node(Move m, Node parent){
            this.move=m;
            this.hash=m.hashCode();
            this.parent=parent;
        }
        /**
         * Descends by hash, smaller keys left and greater right, hanging a new leaf where the path
         * ends. Example: under a root of hash 12022, a move with indexes 13 and 23 has hash 13023
         * and becomes the greater kid. An equal hash returns false.
         */
        public boolean add(Move m,int hash){
            if(this.hash>hash){
                if(hasSmallerKid())return smallerKid.add(m,hash);
                else {
                    this.smallerKid=new Node(m,this);
                    return true;
                }
            }
            else if(this.hash<hash){
                if(hasGreaterKid())return greaterKid.add(m,hash);
                else {
                    this.greaterKid=new Node(m,this);
                    return true;
                }
            }
            return false;
        }
        public int getHash(){
            return hash;
        }
        public Move getMove(){
            return move;
        }

        public Node getParent() {
            return parent;
        }
        public void setParent(Node parent){
            this.parent=parent;
        }
        public Node getSmallerKid() {
            return smallerKid;
        }

        public void setSmallerKid(Node smallerKid) {
            this.smallerKid = smallerKid;
            if(smallerKid!=null)smallerKid.setParent(this);
        }

        public Node getGreaterKid() {
            return greaterKid;
        }
        public void setGreaterKid(Node greaterKid){
            this.greaterKid=greaterKid;
            if(greaterKid!=null)greaterKid.setParent(this);
        }
        /**
         * After unlinking, kids drops by one in every branch.
         */
        public void remove(){
            if(hasNoKids()){
                //remove from parent
                if(hasParent()) parent.removeKid(hash);
                else{ head=null;}
            }
            else if(hasBothKids()){
                // With two kids, the successor (the leftmost node of the greater subtree) takes
                // this node's place and adopts its smaller subtree. A deeper successor leaves its
                // greater kid in its old place and takes over this node's greater subtree.
                Node succesor=getSuccesor();

                succesor.setSmallerKid(smallerKid);
                if(!isGreaterKid(succesor)){
                    succesor.getParent().replaceKid(succesor.hash,succesor.getGreaterKid());
                    succesor.setGreaterKid(greaterKid);
                }
                // The parent finds this node by hash and puts the successor in its place; with no
                // parent the successor becomes the root, and setParent below copies this node's
                // parent, null in that case.
                if(hasParent())parent.replaceKid(hash,succesor);
                else head=succesor;
                succesor.setParent(parent);

            }
            else if(hasGreaterKid()){ //has only bigger kid
                // A one-kid node is bypassed: its only subtree moves up into its place.
                if(hasParent()) parent.replaceKid(this.hash,greaterKid);
                else{ head=greaterKid; head.setParent(null);}
            }
            else{//has only smaller kid
                if(hasParent()) parent.replaceKid(this.hash,smallerKid);
                else{ head=smallerKid; head.setParent(null);}
            }
            kids--;

        }
        /**
         * Looks up the kid by hash; if neither kid matches, nothing changes. A null newKid simply
         * empties that side.
         */
        public void replaceKid(int hashOfKid, Node newKid){
            if(hasSmallerKid()&&smallerKid.getHash()==hashOfKid) {
                smallerKid=newKid;
                if(newKid!=null)smallerKid.setParent(this);
            }
            else if(hasGreaterKid()&&greaterKid.getHash()==hashOfKid){
                greaterKid=newKid;
                if(newKid!=null)greaterKid.setParent(this);
            }
        }
        public void removeKid(int hash){
            if (hasSmallerKid()&&hash==smallerKid.getHash()) smallerKid=null;
            else if(hasGreaterKid()&&hash==greaterKid.getHash()) greaterKid=null;
        }
        public void removeSmallerKid(){
            if(smallerKid!=null)smallerKid.remove();
        }
        public void removeGreaterKid(){
            if(greaterKid!=null)greaterKid.remove();
        }

        public boolean hasParent(){
            return parent!=null;
        }
        public boolean hasGreaterKid(){
            return greaterKid!=null;
        }
        public boolean hasSmallerKid(){
            return smallerKid!=null;
        }
        /**
         * Uses the equals(Node) overload, which compares hashes rather than identity; a greater
         * kid must exist.
         */
        public boolean isGreaterKid(Node n){
            return greaterKid.equals(n);
        }
        public boolean hasBothKids(){ //returns true if node has both kids
            return hasGreaterKid() && hasSmallerKid();
        }
        public boolean hasNoKids(){ //returns true if node has no kids
            return !hasGreaterKid() && !hasSmallerKid();
        }
        /**
         * Leftmost node of the greater subtree, the smallest key above this one; only valid when a
         * greater kid exists.
         */
        public Node getSuccesor(){
            Node n=greaterKid;
            while(n.hasSmallerKid()) n=n.getSmallerKid();
            return n;
        }
        @Override
        public int hashCode(){
            return hash;
        }
        public boolean equals(Node n){
            return hash==n.getHash();
        }


        public int getDepth(){
            int depth=0;
            Node n=this;
            while(n.hasParent()){
                n=n.getParent();
                depth++;
            }
            return depth;
        }
        public int amountOfKids(){
            int x=0;
            if(greaterKid!=null)x++;
            if(smallerKid!=null)x++;
            return x;
        }
        @Override
        public String toString(){
            StringBuilder sb=new StringBuilder();
            for (int i=0;i<getDepth();i++)sb.append("\t");
            sb.append(hash);
            sb.append(", depth = ").append(getDepth());
            switch(amountOfKids()){
                case 0:sb.append(", 0 kids");break;
                case 1:
                    sb.append(", 1 kid"); if(hasSmallerKid()) {sb.append("(small) ");sb.append(smallerKid.getHash());}
                        else {sb.append("(great) "); sb.append(greaterKid.getHash());}
                    break;
                case 2: sb.append(", 2 kids ");sb.append(smallerKid.hash);sb.append(" ");sb.append(greaterKid.getHash());
            }
            return sb.toString();
        }

    }
}
