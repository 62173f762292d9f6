package com.dornelix.general.core.internal.region;

import com.dornelix.general.core.api.region.IBounded;
import com.dornelix.general.core.api.region.ILocated;
import com.dornelix.general.core.iapi.region.IRegionVisitor;
import com.dornelix.general.core.iapi.region.XRTreeOld;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A spatial index implementation.
 * <P>
 * RTree is an implementation of Spatial Index based on the paper
 * <i>R-Trees: A Dynamic Index Structure for Spatial Searching</i>
 * by Antonin Guttmann, University of California, Berkeley.
 * <p>
 * An Rtree is an n-tree, where a node can contain between m children and M children
 * for some fixed values of m and M where m < M and m &le; M/2.
 * <p>
 * It is used for efficiently indexing and searching on multidimensional data.
 * Regions can be mixed; that is, the index can contain regions of different
 * <code>IBounded</code> types.
 * <p><b>Note:</b>
 * RTree uses the <code>java.lang.Object.equals(Object)</code> method to compare two
 * regions for equality. Therefore, it is possible that two <code>IBounded</code>
 * elements will overlap the same point and will not be discriminated during
 * operations.
 * <p>
 * While the index holds no more than hybridCutoff elements it is kept as an
 * unsorted list; above that value it switches to a full rtree. It drops back to
 * a list when a delete leaves fewer than hybridCutoff elements.
 */
public class RTree <T extends IBounded>
extends AbstractRegionCollection <T>
implements XRTreeOld<T> {

	/**
	 * Provides instances of XRTree.
	 */
	public static class Factory implements XRTreeFactory {
		public Factory() {
		}

		@Override
		public <T extends IBounded> XRTreeOld<T> create() {
			return new RTree<T>();
		}

		@Override
		public <T extends IBounded> XRTreeOld<T> create(T firstItem) {
			return new RTree<T>(firstItem);
		}

		@Override
		public <T extends IBounded>XRTreeOld<T> create(XRTreeOld<? extends T> copy) {
			RTree<T> other = ObjectUtilities.cast(copy);
			return new RTree<T>(other);
		}

		@Override
		public <T extends IBounded> XRTreeOld<T> create(int M, int m) {
			return new RTree<T>(M, m);
		}

		@Override
		public <T extends IBounded> XRTreeOld<T> create(Collection<? extends T> collection) {
			return new RTree<T> (collection);
		}

		@Override
		public <T extends IBounded> XRTreeOld<T> create(Collection<? extends T> collection, int M, int m) {
			return new RTree<T> (collection, M, m);
		}

		@Override
		public boolean created(Object object) {
			if ((object == null) || (object.getClass() != RTree.class)) {
				return false;
			} else {
				return true;
			}
		}

		@Override
		public Class<XRTreeOld<?>> getProducedType() {
			return ObjectUtilities.castClass(XRTreeOld.class);
		}

	}

	/**
	 * The maximum node size, an integer.
	 */
	protected int M = 5;
	/**
	 * The minimum node size, an integer.
	 */
	protected int m = 2;
	/**
	 * The cut off point from a list to a full rtree
	 */
	protected int hybridCutoff = 30;
	/**
	 * What is the size (number of elements) of the rtree? Only count data members
	 */
	private int size = 0;
	/**
	 * The height of the tree. A tree with no elements has height 1.
	 */
	int height = 0;
	protected RBranchNode <?> root;

	protected RTree () {
		this (5,2);
	}

	protected RTree (T firstitem) {
		this ();
		insert (firstitem);
	}

	/**
	 * Deep copy: each node is rebuilt through copyIn, so the two trees share no nodes.
	 */
	protected RTree (RTree <? extends T> other) {
		RTree<T> copyFrom = ObjectUtilities.cast(other);
		root = copyFrom.root.copyIn(this);
		size = other.size;
		height = other.height;
	}

	protected RTree (int M, int m) {
		this.M = M;
		this.m = m;
		root = new RHybridNode ();
	}

	@Override
	public void setMaxNodeSize (int M) {
		this.M = M;
	}

	@Override
	public void setMinNodeSize (int m) {
		this.m = m;
	}

	/**
	 * If the size of the rtree is less than the cutoff, convert the index back to a list.
	 * If the size is at least the cutoff and the index is still a list, call pack to build the rtree.
	 */
	@Override
	public void setHybridCutoffValue(int hcv){
		hybridCutoff = hcv;
		// Lowering the cutoff below the size turns the tree into a list; raising the size past the
		// cutoff for a list rebuilds the tree from its leaf entries.
		if (size < hybridCutoff && !(root instanceof RTree<?>.RHybridNode)){
			RHybridNode newroot = new RHybridNode();
			root.fillHybrid(newroot);
			root = newroot;
			height = 0;
		}
		if (size >= hybridCutoff && root instanceof RTree<?>.RHybridNode){
			// pack replaces root first, so the list passed in is still walked safely after the
			// root changes.
			pack(((RHybridNode) root).entries);
		}
	}

	@Override
	public int getMaxNodeSize () {
		return this.M;
	}

	@Override
	public int getMinNodeSize () {
		return this.m;
	}

	@Override
	public int getHybridCutoffValue(){
		return this.hybridCutoff;
	}

	protected RTree (Collection<? extends T> collection) {
		create(collection);
	}

	protected RTree (Collection<? extends T> collection, int M, int m) {
		this.M = M;
		this.m = m;
		create(collection);
	}


	protected void create(Collection<? extends T> collection) {
		size = 0;
		// An empty collection gets a plain branch root, not a list, even though size is 0.
		if (collection.size() == 0) {
			root = new RBranchNode<RTreeNode<?,?>>();
		} else if (collection.size() > hybridCutoff){
			pack (collection);
		} else {
			size = collection.size();
			root = new RHybridNode(collection);
		}
	}


	protected <X extends IBounded, Y extends IBounded>
	RTreeNode<X,Y> copy (RTreeNode <X,Y> other) {
		return other.copyIn(this);
	}

	//---- Public methods ----//
	@Override
	public void insert (T datum) {
		insert (new RLeafNode (datum), height);
		size++;
	}

	//helper method for trees
	protected <X extends RTreeNode<?,?>>void insert (X item, int level) {
		chooseSubtree(item, level).insert(item);
	}

	@Override
	public boolean delete (T datum) {
		//delete the element, if it is in the tree
		boolean del = root.delete (datum);
		if (del) {
			//remove the root, if needed
			root = root.getPromote ();
			root.parent = null;

			//set counter
			size--;
			/*
			 * Below the cutoff, rebuild the index as an unsorted list.
			 * The list version doesn't have a height.
			 */
			if (size < hybridCutoff){
				RHybridNode newroot = new RHybridNode();
				root.visitAllRegions(new IRegionVisitor <T>() {
					@Override
					public boolean visitBounded (T item) {
						newroot.insert(item);
						return true;
					}
				}
				);
				root = newroot;
				height = 0;
			}
		}
		return del;
	}

	@Override
	public boolean exactMatch (IBounded item) {
		return root.exactMatch (item);
	}


	@Override
	public int getHeight () {
		/*
		 * The stored height counts from 0, so a tree with no elements has height 1.
		 */
		return height + 1;
	}

	@Override
	public int size () {
		return size;
	}

	@Override
	public boolean visitAllRegions (IRegionVisitor<? super T> visitor) {
		return root.visitAllRegions (visitor);
	}

	@Override
	public boolean visitRegionsContaining (ILocated point,
										   boolean backwards,
										   IRegionVisitor<? super T> visitor) {
		return root.visitRegionsContaining (point,
				backwards,
				visitor);
	}

	@Override
	public boolean visitRegionsContaining (IBounded box,
										   IRegionVisitor<? super T> visitor) {
		return root.visitRegionsContaining (box, visitor);
	}

	@Override
	public boolean visitRegionsOverlapping (IBounded box,
											IRegionVisitor<? super T> visitor) {
		return root.visitRegionsOverlapping (box, visitor);
	}

	private void pack (Collection <? extends T> collection) {
		root = new RBranchNode<RTreeNode<?,?>> ();
		for (T item : collection) {
			insert (item);
		}
	}

	//Collection restricted to RLeaf elements to avoid
	//unsafe Object -> RLeaf cast issues
	private void pack (ArrayList<RLeafNode> collection){
		root = new RBranchNode<RTreeNode<?,?>>();
		for (RLeafNode item: collection){
			insert (item, height);
		}
	}

	protected <X extends RTreeNode<?,?>>
	RBranchNode<X> chooseSubtree (X datum, int level) {
		RBranchNode <?> N = root;
		// Goes down exactly level steps from the root; level 0 returns the root itself.
		while (level-- > 0) {
			N = N.bestFitFor (datum);
		}
		return (RBranchNode <X>) N;
	}


	//-----------------Nested classes-------------------//
	//---TreeNodes are the generic nodes for the tree, with or without children---//
	public abstract class RTreeNode <E extends IBounded, C extends IBounded>
	extends RNode <C> {
		protected RBranchNode <?> parent;
		/**
		 * Creates a node holding the given datum.
		 *
		 * @param datum the data of this node.
		 */
		public RTreeNode (C datum) {
			super (datum);
		}

		public abstract RTreeNode<E,C> copyIn(XRTreeOld<? super T> tree);

		protected abstract boolean visitAllRegions (IRegionVisitor<? super T> visitor);

		protected abstract boolean visitRegionsContaining (ILocated point,
														   boolean backwards,
														   IRegionVisitor<? super T> visitor);

		protected abstract boolean visitRegionsContaining (IBounded box,
														   IRegionVisitor<? super T> visitor);

		protected abstract boolean visitRegionsOverlapping (IBounded box,
															IRegionVisitor<? super T> visitor);

		//informational
		public abstract int getHeight ();

		public abstract boolean isLeaf ();

		/* (non-JavaDoc)
		 * Get the number of direct entries in this node; 1 for a leaf.
		 */
		protected abstract int getNum();

		protected abstract boolean exactMatch (IBounded item);

		public abstract void fillHybrid(RHybridNode toFill);
	}

	//-----RBranchNodes are nodes above the leaf level-----//
	class RBranchNode <A extends RTreeNode <?,?>>
	extends RTreeNode <A,Box> {
		//---data---//
		protected ArrayList <A> entries;
		//---methods---//

		public RBranchNode () {
			super (Box.newBox());
			entries = new ArrayList <A> (M + 1);
		}

		public RBranchNode (ArrayList <A> list, Box box) {
			super (box);
			entries = new ArrayList <A> (M + 1);
			// The given list is used directly, not copied; the preallocated list is discarded.
			entries = list;
			for (A node : entries) {
				node.parent = this;
			}
		}

		public RBranchNode (RBranchNode <A> other) {
			super (Box.newBox(other.datum));
			entries = new ArrayList<A>(M+1);
			for (A entry: other.entries){
				A newEntry = (A) ObjectUtilities.cast(entry.copyIn(RTree.this));
				entries.add(newEntry);
				newEntry.parent = this;
			}
		}

		protected <X extends IBounded> RBranchNode <?> bestFitFor (X datum) {
			// Picks the child that needs the least area growth to hold datum. The cast assumes the
			// children are branch nodes, so this is only called above the bottom branch level.
			long minDiff = Long.MAX_VALUE;
			RBranchNode<?> bestKid = null;
			for (A node : entries) {
				long diff = node.areaIncrease (datum);
				if (diff == minDiff) {
					//on a tie, prefer the smaller child
					if (bestKid.getArea () >= node.getArea ()) {
						bestKid = (RBranchNode<?>) node;
					}
				} else if (diff < minDiff) {
					minDiff = diff;
					bestKid = (RBranchNode<?>) node;
				}
			}
			return bestKid;
		}

		protected void insert (A node) {
			//set a pointer to the new parent
			node.parent = this;
			//add element to node
			this.entries.add (node);
			//expand boundary to contain new element
			this.expandup(node);
			//if needed, split this node
			if (isOverFull ()) {
				this.split ();
			}
		}

		//helper method
		protected void insert (T datum) {
			insert ((A) new RLeafNode(datum));
		}

		//precondition: this node is full
		protected void split () {
			//choose this.data and this.newNode.data

			/*-----------------------------------------------------
			 *	1a. find the pair of entries that waste the most area
			 *  	when put together, store the waste in maxD
			 *  	and their positions in p1 and p2
			 *------------------------------------------------------*/

			// - Quadratic Cost MBR -
			long maxD = 0;
			int p1 = 0;
			int p2 = 1;

			ArrayList <A> newdata = new ArrayList <A> (M + 1);
			RBranchNode <A> newchild = new RBranchNode <A> ();
			// - PickSeeds -

			for (int i = 0; i < M + 1; i++) {
				for (int j = i + 1; j < M + 1; j++) {
					// PickSeeds: for each pair, d is how much area joining them adds beyond the
					// second entry's own area; the pair with the largest d seeds the two halves,
					// and if no d is above 0 the seeds stay at positions 0 and 1.
					long d = entries.get (i).
					areaIncrease (entries.get (j)) -
					entries.get (j).getArea ();
					if (d > maxD) {
						p1 = i;
						p2 = j;
						maxD = d;
					}
				}
			}

			// - Add SrcSeedID to MBR A
			newdata.add (entries.get (p1));
			this.datum.set (entries.get (p1));
			// - Add DstSeedID to MBR B
			newchild.insert (entries.get (p2));
			// - Remove SeedS from data
			entries.remove (p2);
			// Remove p2 first: p2 is always greater than p1, so removing p1 first would shift p2's
			// entry down one place.
			entries.remove (p1);

			// Each half may take at most M - m + 1 entries here, so the other half is still left
			// enough to reach m; with M = 5 and m = 2 that cap is 4.
			while (entries.isEmpty () == false &&
					newdata.size () < (M - m + 1) &&
					newchild.getNum() < (M - m + 1)) {

				long maxDiff = -1;
				boolean chose1 = true;
				A t = null;

				// - for each remaining entry
				for (int i = 0; i < this.getNum(); i++) {
					A EBounds = entries.get (i);
					long d1 = this.areaIncrease (EBounds);
					long d2 = newchild.areaIncrease (EBounds);
					if (maxDiff < Math.abs (d1 - d2)) {
						maxDiff = Math.abs (d1 - d2);
						t = entries.get (i);
						chose1 = (d1 < d2);
						// Ties are broken by smaller area, then by fewer entries, and only as a
						// last resort at random.
						if (d1 == d2) {
							long area1 = getArea ();
							long area2 = newchild.getArea ();
							chose1 = (area1 < area2);
							if (area1 == area2) {
								chose1 = (newdata.size () < newchild.getNum());
								if (newdata.size () == newchild.getNum()) {
									chose1 = (Math.random () > 0.5);
								}
							}
						}
					}
				}

				//Choice has been made. Add.
				if (chose1) {
					newdata.add (t);
					datum.incorporate(t);
				} else {
					newchild.insert (t);
				}
				entries.remove (t);
			}

			// - if there are still elements left, give them to one node or the other
			if (this.getNum () > 0) {
				//set the replacement mbr and data
				if (newdata.size () < m) {
					//add all entries to the new data, rebuild the MBR
					for (A node : entries) {
						newdata.add (node);
						datum.incorporate(node);
					}
				} else {
					//add the remainder to newnode
					for (A node : entries) {
						newchild.insert (node);
					}
				}
				entries.clear ();
			}

			// -	4. if this is the root, create a new node to be the parent
			//		   and give both nodes that parent, then quit
			//		otherwise
			//		   give new sibling to parent
			if (this.parent == null) {
				//create a new parent with root as child
				RBranchNode<A> left = new RBranchNode <A> (newdata, this.datum);
				RBranchNode<RBranchNode<A>> newroot = new RBranchNode <RBranchNode<A>> ();
				newroot.insert (left);
				//add the sibling to the new parent containing both nodes
				newroot.insert (newchild);
				//the parent with two child nodes becomes the root
				root = newroot;
				height++;
			} else {
				// The left half's entries replace this node's list, so the node object stays in
				// its parent and only its contents shrink.
				this.entries = newdata;
				((RBranchNode) parent).insert (newchild);
			}

		}

		//helper method for expandup (node)
		protected void expandup (IBounded box) {
			datum.incorporate (box);

			if (this.parent != null) {
				//recurse
				this.parent.expandup (box);
			}
		}

		//---delete---//
		public boolean delete (T datum) {
			//Only one of each duplicate will be removed from the tree!

			//Go through the ArrayList of child nodes to see which ones contain datum
			Iterator<A> iter = entries.iterator();
			while (iter.hasNext()) {
				A node = iter.next();
				if (node.contains (datum)) {
					// if the node is a leaf, remove the datum from the entries
					if (node.isLeaf () && node.getDatum ().equals (datum)) {
						iter.remove();
						//handle underflow
						condense(new ArrayList<RTreeNode<?,?>>());
						return true;
					}
					//not a leaf? recurse!
					if (!node.isLeaf () && ((RBranchNode<?>) node).delete (datum)) {
						return true;
					}
				}
			}
			return false;
		}

		protected void condense (ArrayList <RTreeNode <?,?>> Q) {
			//handle underflow
			if (this.parent != null && this.getNum () < m) {
				for (A entry : entries) {
					Q.add (entry);
				}
				entries.clear ();
				this.parent.entries.remove (this);
				this.parent.condense (Q);
			} else {
				//reinsert the orphaned entries at their original level
				for (RTreeNode <?,?> entry : Q) {
					// Orphans are reinserted at their own level: height minus the entry's height
					// is how many steps chooseSubtree goes down, so a leaf reaches the bottom
					// branch level and a subtree stays whole.
					int level = height - entry.getHeight ();
					RBranchNode node = chooseSubtree (entry, level);
					node.insert (entry);
				}
			}
		}

		// returns a finer-bounded child if there's only one child
		public RBranchNode <?> getPromote () {
			// A root with one branch child adds nothing, so the child becomes the root and the
			// height drops by one; a root with one leaf is kept.
			if (getNum () == 1 && entries.get (0).isLeaf () == false) {
				height--;
				return (RBranchNode <?>) entries.get (0);
			}
			return this;
		}

		//---Informational---//
		@Override
		public boolean isLeaf () {
			return false;
		}

		@Override
		protected boolean exactMatch (IBounded item) {
			if (!contains (item)) {
				return false;
			}
			for (A node : entries) {
				if (node.exactMatch (item)) {
					return true;
				}
			}
			return false;
		}

		//---Visitors---//
		@Override
		protected boolean visitAllRegions (IRegionVisitor<? super T> visitor) {
			for (A node : entries) {
				if (! node.visitAllRegions (visitor)) {
					return false;
				}
			}
			return true;
		}

		@Override
		protected boolean visitRegionsContaining (ILocated point,
												  boolean backwards,
												  IRegionVisitor<? super T> visitor) {
			if (contains (point)) {
				if ( ! backwards) {
					for (A node : entries) {
						if ( ! node.visitRegionsContaining (point, backwards, visitor)) {
							return false;
						}
					}
					return true;
				} else {
					// Backwards order walks children from last to first at every level.
					for (int i = entries.size() - 1; i >= 0; i--) {
						if ( ! entries.get(i).
								visitRegionsContaining (point, backwards, visitor)) {
							return false;
						}
					}
					return true;
				}
			} else {
				return true;
			}
		}

		@Override
		protected boolean visitRegionsContaining (IBounded box,
												  IRegionVisitor<? super T> visitor) {
			if (contains (box)) {
				for (A node : entries) {
					if ( ! node.visitRegionsContaining (box, visitor)) {
						return false;
					}
				}
				return true;
			} else {
				return true;
			}
		}

		@Override
		protected boolean visitRegionsOverlapping (IBounded box,
												   IRegionVisitor<? super T> visitor) {
			if (intersects (box)) {
				for (A node : entries) {
					if ( ! node.visitRegionsOverlapping (box, visitor)) {
						return false;
					}
				}
				return true;
			} else {
				return true;
			}
		}

		//informational
		@Override
		public int getHeight () {
			return entries.get (0).getHeight () + 1;
		}

		@Override
		protected int getNum () {
			return entries.size ();
		}

		protected boolean isOverFull () {
			if (entries.size () > M) {
				return true;
			}
			return false;
		}

		// for copying
		@SuppressWarnings("unchecked")
		@Override
		public RBranchNode<A> copyIn(XRTreeOld<? super T> tree) {
			RTree<T> rtree = (RTree<T>) ObjectUtilities.cast(tree);
			return rtree.new RBranchNode<A>(this);
		}

		@Override
		public void fillHybrid (RHybridNode toFill){
			for (A node: entries){
				node.fillHybrid(toFill);
			}
		}
	}

	//-----RHybridNodes act as both leaf and branch nodes.-----//
	//They hold leaf nodes only, stored unsorted in a List.
	//While the size of the tree is below the cutoff value, the root is an
	//RHybridNode; once it grows past the cutoff, the index is packed into a full rtree.
	public class RHybridNode extends RBranchNode<RLeafNode> {

		public RHybridNode(){
			super();
			entries.ensureCapacity(hybridCutoff);
		}

		public RHybridNode(Collection<? extends T> collection){
			super();
			entries = new ArrayList <RLeafNode> (hybridCutoff);
			for (T item : collection){
				datum.incorporate(item);
				entries.add(new RLeafNode(item));
			}
		}

		public RHybridNode(RHybridNode other){
			super();
			if (other.getArity() != -1)
				datum.set(other);
			entries = new ArrayList <RLeafNode> (hybridCutoff);
			for (RLeafNode entry : other.entries){
				entries.add(entry.copyIn(RTree.this));
			}
		}

		//iff rtree size < cutoff
		@Override
		public void insert(T item){
			datum.incorporate(item);
			entries.add(new RLeafNode(item));
			// Growing past the cutoff rebuilds the whole index as a tree from the current leaf
			// entries.
			if (entries.size() > hybridCutoff){
				pack(entries);
			}
		}

		@Override
		public boolean delete(T datum){
			for (int i=0;i<entries.size();i++){
				if (entries.get(i).getDatum().equals(datum)){
					entries.remove(i);
					return true;
				}
			}
			return false;
		}

		@Override
		public RHybridNode copyIn(XRTreeOld<? super T> tree) {
			RTree<T> rtree = (RTree<T>) ObjectUtilities.cast(tree);
			return rtree.new RHybridNode(this);
		}
	}

	///-----RLeafNodes are the leaf level.-----//
	class RLeafNode
	extends RTreeNode <T,T> {

		public RLeafNode () {
			super (null);
		}

		public RLeafNode (RLeafNode other) {
			super (other.getDatum());
		}

		public RLeafNode (T datum) {
			super (datum);
			//data datum is the datum, in this case
		}

		public RNode<T> newRNode() {
			return new RLeafNode();
		}

		@Override
		public boolean isLeaf () {
			return true;
		}

		@Override
		protected boolean exactMatch (IBounded test) {
			return this.matches (test);
		}

		@Override
		protected boolean visitAllRegions (IRegionVisitor<? super T> visitor) {
			return visitor.visitBounded (datum);
		}

		@Override
		protected boolean visitRegionsContaining (ILocated point,
												  boolean backwards,
												  IRegionVisitor<? super T> visitor) {
			// Leaves test containment with their own arity; branch nodes use the plain bounds
			// test.
			if (this.contains (point, getArity())) {
				return visitor.visitBounded (this.datum);
			} else {
				return true;
			}
		}

		@Override
		protected boolean visitRegionsContaining (IBounded box, IRegionVisitor<? super T> visitor) {
			if (contains (box, getArity())) {
				return visitor.visitBounded (datum);
			} else {
				return true;
			}
		}

		@Override
		protected boolean visitRegionsOverlapping (IBounded box, IRegionVisitor<? super T> visitor) {
			if (this.intersects (box)) {
				return visitor.visitBounded (datum);
			} else {
				return true;
			}
		}

		//---informational---//
		@Override
		public int getHeight () {
			return 0;
		}

		protected RNode<?> bestFitFor (T datum) {
			//do nothing
			return null;
		}


		@Override
		public RLeafNode copyIn(XRTreeOld<? super T> tree) {
			RTree<T> rtree = (RTree<T>) ObjectUtilities.cast(tree);
			return rtree.new RLeafNode(this);
		}

		@Override
		protected int getNum() {
			return 1;
		}

		@Override
		public void fillHybrid(RHybridNode toFill) {
			toFill.insert(datum);
		}
	}

	public class RTreeIterator implements Iterator<T>{
		private Object[] arr;
		private int pos = 0;

		public RTreeIterator(){
			arr = toArray();
		}

		public boolean hasNext(){
			// Bound by the length of arr, which was filled once at construction.
			if (pos < arr.length) return true;
			else return false;
		}

		public T next(){
			return (T) arr[pos++];
		}

		public void remove(){
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public Iterator<T> iterator() {
		return new RTreeIterator();
	}

	@Override
	public void clear() {
		size = 0;
		height = 0;
		root = new RHybridNode();
	}
}
