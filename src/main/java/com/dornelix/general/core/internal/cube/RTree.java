/*
 * Spatial index of ranges with payloads, held in a tree whose nodes have at most five slots:
 * leaves hold ranges and payloads, parents hold child nodes, and every node keeps a bounding range
 * widened to cover everything under it. An insert walks down, at each parent picking the child
 * whose bounds need the least added empty space. A full node splits quadratically into two new
 * nodes, handed up in a Split; the mutable tree turns a root split into a new parent, one level
 * taller. Point lookups, overlap visits and full visits descend from the root, skip subtrees whose
 * bounds miss, and stop as soon as a visitor returns false.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRTree;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.util.Arrays;
import java.util.Collection;

/**
 * An R-Tree.
 * 
 *
 * @param <T>
 */
public abstract class RTree<T> implements XRTree<T>
{
    
    /**
     * Each call yields a new, empty mutable tree.
     */
    public static class Factory implements XRTree.Factory
    {
        public <T> XRTree.Mutable<T> create()
        {
            return new RTree.Mutable<T>();
        }
    }

    /**
     * A mutable R-Tree.
     * 
     * 
     * @param <T>
     */
    public static class Mutable<T> extends RTree<T> implements XRTree.Mutable<T>
    {
        public Mutable()
        {
        }

        public Mutable(RTree<T> other)
        {
            super(other);
        }


        /**
         * Hands the existing node structure to the immutable tree without copying and clears this
         * tree's root, so later adds here start a fresh leaf and cannot reach the returned tree.
         */
        public RTree.Immutable<T> immutablize()
        {
            Node<T> root = this.root;
            this.root = null;
            return new RTree.Immutable<T>(root);
        }
        /**
         * Unlike immutablize, this clones the nodes and leaves this tree usable.
         */
        public RTree.Immutable<T> immutableCopy()
        {
            return new RTree.Immutable<T>(this);
        }

        public RTree.Mutable<T> mutableCopy()
        {
            return new RTree.Mutable<T>(this);
        }

        /**
         * Bounds must be non-null, because a leaf's first entry calls mutableCopy on it.
         */
        public void add(XRange bounds, T payload)
        {
            if (root == null)
            {
                root = new LeafNode<T>();
            }
            Split<T> split = root.insert(bounds, payload);
            // Only a root split adds a level: the two halves become the children of a new parent.
            if (split != null)
            {
                ParentNode<T> parent = new ParentNode<T>();
                parent.addChild(split.s1, split.s1.bounds);
                parent.addChild(split.s2, split.s2.bounds);
                root = parent;
            }
        }
    }

    /**
     * A static R-Tree.
     * 
     * 
     * @param <T>
     */
    public static class Immutable<T> extends RTree<T> implements XRTree.Immutable<T>
    {
        public Immutable(RTree<T> other)
        {
            super(other);
        }

        public Immutable(Node<T> root)
        {
            super(root);
        }

        public RTree.Immutable<T> immutableCopy()
        {
            return this;
        }

        public RTree.Mutable<T> mutableCopy()
        {
            return new RTree.Mutable<T>(this);
        }
    }

    abstract static class Node<T> implements Cloneable
    {
        /**
         * Null until the first child is added; afterwards it covers every child range or child
         * node bounds.
         */
        XRange.Mutable bounds;
        /**
         * Number of used slots in children, from 0 to cChildCount; slots at or beyond it are
         * ignored.
         */
        int count = 0;

        abstract T firstPayloadAt(XCoordinate location);
        abstract boolean isContainedLocation(XCoordinate location);
        abstract Split<T> insert(XRange bounds, T payload);
        abstract boolean visitRegionsOverlapping(XRange visitBounds, XRTree.IVisitor<T> visitor);
        abstract boolean visitAll(XRTree.IVisitor<T> visitor);

        @SuppressWarnings("unchecked")
        public Node<T> clone()
        {
            try
            {
                Node<T> clone = (Node<T>) ObjectUtilities.cast(super.clone());
                // The bounds get their own copy so that widening the clone's bounds leaves the
                // original node's bounds unchanged.
                clone.bounds = bounds.clone();
                return clone;
            }
            catch(CloneNotSupportedException e)
            {
                throw new RuntimeException(e);
            }
        }
    }

    static class LeafNode<T> extends Node<T>
    {
        /**
         * Fixed-size slot array; payloads is allocated on the first add.
         */
        XRange[] children = new XRange[cChildCount];
        T[] payloads;

        @SuppressWarnings("unchecked")
        @Override
        public LeafNode<T> clone()
        {
            LeafNode<T> clone = (LeafNode<T>) ObjectUtilities.cast(super.clone());
            // Fresh arrays keep adds to the clone out of the original's slots, while the range and
            // payload objects themselves stay shared.
            clone.children = Arrays.copyOf(children, children.length);
            if(payloads != null)
                clone.payloads = Arrays.copyOf(payloads, payloads.length);
            return clone;
        }

        /**
         * The caller must ensure count is below capacity. insert checks this, and split gives each
         * half at most one seed plus four of the other entries, which is five.
         */
        private void addChild(XRange bounds, T payload)
        {
            if (payloads == null)
                payloads = (T[]) new Object[cChildCount];
            payloads[count] = payload;
            children[count++] = bounds;
            // The first range is copied, so widening this node's bounds later never changes the
            // stored child range.
            if (count == 1)
                this.bounds = bounds.mutableCopy();
            else
                this.bounds.accomodate(bounds);
        }

        Split<T> insert(XRange bounds, T payload)
        {
            // A full leaf is not changed here: split builds two new leaves from its five entries
            // plus the new one, and the parent swaps them in.
            if (count < children.length)
            {
                addChild(bounds, payload);
                return null;
            }
            else
            {
                return split(bounds, payload);
            }
        }

        boolean isContainedLocation(XCoordinate location)
        {
            // The node bounds act as a quick filter before each stored range is tested.
            if(bounds.contains(location))
            {
                for(int ct =0 ; ct < count; ct++)
                {
                    if(children[ct].contains(location))
                        return true;
                }
                return false;
            }
            else
                return false;
        }
        T firstPayloadAt(XCoordinate location)
        {
            // A leaf with no entries still has null bounds, and this check makes it return null.
            if((bounds!=null) && bounds.contains(location))
            {
                for(int ct =0 ; ct < count; ct++)
                {
                    // The first matching slot wins. A null payload here looks like no match to the
                    // parent, which then tries its next child.
                    if(children[ct].contains(location))
                        return payloads[ct];
                }
                return null;
            }
            else
                return null;
        }

        boolean visitRegionsOverlapping(XRange visitBounds, XRTree.IVisitor<T> visitor)
        {
            for(int ct = 0; ct < count; ct++)
            {
                XRange child = children[ct];
                if(child.overlaps(visitBounds))
                {
                    // A false from the visitor stops this leaf and is passed upward, so ancestors
                    // stop too.
                    if(!visitor.visit(child, (payloads == null) ? null: payloads[ct]))
                        return false;
                }
            }
            return true;
        }

        /*
         * Quadratic node split.
         */
        protected Split<T> split(XRange cause, T payload)
        {
            // The two halves share the five current entries and the new one; neither half is
            // linked to this node.
            LeafNode<T> s1 = new LeafNode<T>();
            LeafNode<T> s2 = new LeafNode<T>();

            XRange t1 = null;
            T p1 = null;
            XRange t2 = null;
            T p2 = null;
            int i1 = -1;
            int i2 = -1;
            long maxEmptySpace = 0;
            // Seed choice: every pair among the slots and the new range, which sits at index
            // count, is scored by getEmptySpaceToAccommodate. With five slots, j reaches 5 for the
            // new range, giving 15 pairs, and strict > keeps the first pair found on a tie.
            for (int i = 0; i < count; i++)
            {
                XRange a = children[i];
                for (int j = i + 1; j < (count + 1); j++)
                {
                    XRange b = (j == count) ? cause : children[j];
                    long emptySpace = a.getEmptySpaceToAccommodate(b);
                    if (emptySpace > maxEmptySpace)
                    {
                        maxEmptySpace = emptySpace;
                        t1 = a;
                        p1 = (payloads == null) ? null : payloads[i];
                        i1 = i;
                        t2 = b;
                        p2 = (j == count) ? payload : ((payloads == null) ? null : payloads[j]);
                        i2 = j;
                    }
                }
            }

            // The seeds stay null when no pair scores above 0, since maxEmptySpace starts at 0.
            // Slots 0 and 1 then seed the halves, and the new range is placed by the loop below.
            if (t1 == null)
            {
                // Split in the unlikely event that
                // a best score between nodes could not
                // be found ¯\(ツ)/¯
                t1 = children[0];
                t2 = children[1];
                i1 = 0;
                i2 = 1;
                if (payloads != null)
                {
                    p1 = payloads[0];
                    p2 = payloads[1];
                }
                else
                    p1 = p2 = null;
            }
            s1.addChild(t1, p1);
            s2.addChild(t2, p2);

            // Each other entry goes to the half whose current bounds grow less, and ties go to s2.
            // Bounds widen after every add, so entries are judged in slot order.
            for (int ct = 0; ct < count + 1; ct++)
            {
                XRange t = (ct == count) ? cause : children[ct];
                // Matching is by slot index, so only the seed slots themselves are skipped, not
                // other slots holding the same range.
                if ((ct != i1) && (ct != i2))
                {
                    T p = (ct == count) ? payload : ((payloads == null) ? null : payloads[ct]);
                    long s1Delta = s1.bounds.getEmptySpaceToAccommodate(t);
                    long s2Delta = s2.bounds.getEmptySpaceToAccommodate(t);
                    if (s1Delta < s2Delta)
                        s1.addChild(t, p);
                    else
                        s2.addChild(t, p);
                }
            }
            // The parent puts s1 in this leaf's slot and s2 in a new slot.
            return new Split<T>(s1, s2);
        }

        boolean visitAll(XRTree.IVisitor<T> visitor)
        {
            for(int ct = 0; ct < count; ct++)
            {
                if(!visitor.visit(children[ct], (payloads == null) ? null: payloads[ct]))
                    return false;
            }
            return true;
        }
    }

    /**
     * Shared capacity of leaf and parent slots; a split spreads cChildCount plus one entries, so
     * six.
     */
    private static final int cChildCount = 5;

    static class ParentNode<T> extends Node<T>
    {
        /**
         * Generic arrays cannot be created directly, so a raw Node array is used for the slots.
         */
        Node<T>[] children = ObjectUtilities.cast(new Node[cChildCount]);

        @SuppressWarnings("unchecked")
        @Override
        public ParentNode<T> clone()
        {
            ParentNode<T> clone = (ParentNode<T>) ObjectUtilities.cast(super.clone());
            clone.children = Arrays.copyOf(children, children.length);
            // Each used child is cloned recursively, so the copy shares no node with the original;
            // unused slots stay null.
            for (int ct = 0; ct < count; ct++)
                clone.children[ct] = children[ct].clone();
            return clone;
        }

        void addChild(Node<T> child, XRange bounds)
        {
            children[count++] = child;
            if (count == 1)
                this.bounds = bounds.mutableCopy();
            else
                this.bounds.accomodate(bounds);
        }

        /**
         * Parents here are always built with at least one child, so a child is always chosen.
         * Strict < picks the first child on equal growth.
         */
        Split<T> insert(XRange bounds, T payload)
        {
            Node<T> child = null;
            int index = -1;
            long delta = Long.MAX_VALUE;
            for (int ct = 0; ct < count; ct++)
            {
                long childDelta = children[ct].bounds.getEmptySpaceToAccommodate(bounds);
                if (childDelta < delta)
                {
                    child = children[ct];
                    delta = childDelta;
                    index = ct;
                }
            }
            Split<T> split = child.insert(bounds, payload);
            if (split != null)
            {
                // The first half takes the split child's slot; the second half fills a free slot
                // or, when none is left, forces this parent to split with it as the extra node.
                children[index] = split.s1;
                if (count >= cChildCount)
                {
                    // Returning here skips widening these bounds; the new halves get bounds from
                    // addChild.
                    return split(split.s2);
                }
                else
                {
                    children[count++] = split.s2;
                }
            }
            // Widens these bounds by the inserted range, matching the widening already done in the
            // child below.
            this.bounds.accomodate(bounds);
            return null;
        }

        /*
         * Quadratic node split.
         */
        protected Split<T> split(Node<T> cause)
        {
            // Same quadratic approach as the leaf split, scored on each child node's bounds, with
            // the extra node as candidate index count.
            ParentNode<T> s1 = new ParentNode<T>();
            ParentNode<T> s2 = new ParentNode<T>();

            Node<T> t1 = null;
            Node<T> t2 = null;
            long maxEmptySpace = 0;
            for (int i = 0; i < count; i++)
            {
                Node<T> a = children[i];
                for (int j = i + 1; j < (count + 1); j++)
                {
                    Node<T> b = (j == count) ? cause : children[j];
                    long emptySpace = a.bounds.getEmptySpaceToAccommodate(b.bounds);
                    if (emptySpace > maxEmptySpace)
                    {
                        maxEmptySpace = emptySpace;
                        t1 = a;
                        t2 = b;
                    }
                }
            }
            if (t1 == null)
            {
                // Split in the unlikely event that
                // a best score between nodes could not
                // be found ¯\(ツ)/¯
                t1 = children[0];
                t2 = children[1];
            }
            // Each half copies its first node's bounds with mutableCopy in addChild, so later
            // widening leaves that node's bounds unchanged.
            s1.addChild(t1, t1.bounds);
            s2.addChild(t2, t2.bounds);
            for (int ct = 0; ct < count + 1; ct++)
            {
                Node<T> t = (ct == count) ? cause : children[ct];
                // Nodes are skipped by identity. Each child and the extra node is a distinct
                // object, so only the two seeds are skipped.
                if ((t != t1) && (t != t2))
                {
                    long s1Delta = s1.bounds.getEmptySpaceToAccommodate(t.bounds);
                    long s2Delta = s2.bounds.getEmptySpaceToAccommodate(t.bounds);
                    if (s1Delta < s2Delta)
                        s1.addChild(t, t.bounds);
                    else
                        s2.addChild(t, t.bounds);
                }
            }
            return new Split<T>(s1, s2);
        }

        boolean isContainedLocation(XCoordinate location)
        {
            // The node bounds let the walk skip subtrees without visiting their leaves.
            if(bounds.contains(location))
            {
                for(int ct =0 ; ct < count; ct++)
                {
                    if(children[ct].isContainedLocation(location))
                        return true;
                }
                return false;
            }
            else
                return false;
        }
        T firstPayloadAt(XCoordinate location)
        {
            if(bounds.contains(location))
            {
                for(int ct =0 ; ct < count; ct++)
                {
                    // Depth-first in slot order; a null from one child only means the search moves
                    // to the next child.
                    T value = children[ct].firstPayloadAt(location);
                    if(value != null)
                        return value;
                }
                return null;
            }
            else
                return null;

        }

        boolean visitRegionsOverlapping(XRange visitBounds, XRTree.IVisitor<T> visitor)
        {
            for(int ct = 0; ct < count; ct++)
            {
                Node<T> child = children[ct];
                // Children whose bounds miss the query are skipped, and a false from a child ends
                // the whole walk.
                if(child.bounds.overlaps(visitBounds))
                    if(!child.visitRegionsOverlapping(visitBounds, visitor))
                       return false;
            }
            return true;
        }

        boolean visitAll(XRTree.IVisitor<T> visitor)
        {
            for(int ct = 0; ct < count; ct++)
            {
                if(!children[ct].visitAll(visitor))
                    return false;
            }
            return true;
        }

    }

    /**
     * The two new nodes that replace a full node; s1 takes the original slot in the parent.
     */
    private static class Split<T>
    {
        Node<T> s1;
        Node<T> s2;

        public Split(Node<T> s1, Node<T> s2)
        {
            this.s1 = s1;
            this.s2 = s2;
        }
    }

    /**
     * Null while the tree is empty, which every query checks before descending.
     */
    Node<T> root;

    public RTree()
    {
    }

    /**
     * Copies the node structure and its bounds. Ranges and payloads are shared with the other
     * tree.
     */
    public RTree(RTree<T> other)
    {
        if (other.root != null)
            root = other.root.clone();
    }
    
    /**
     * The node is kept as given, not cloned, which is what lets immutablize hand over its nodes.
     */
    public RTree(Node<T> root)
    {
        this.root = root;
    }
    
    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder();
        // The identity string from Object comes first, then one indented "range -> payload" line
        // per leaf entry.
        builder.append(super.toString());
        builder.append("\n");
        this.visitAll(new XRTree.IVisitor<T>()
        {
            
            @Override
            public boolean visit(XRange node, T payload)
            {
                builder.append("    "+ node + " -> "+ payload +"\n");
                return true;
            }
        });
        return builder.toString();
    }

    public boolean isContainedLocation(XCoordinate location)
    {
        if((root != null) && root.isContainedLocation(location))
            return true;
        else
            return false;
    }

    public Collection<T> getPayloads()
    {
        // Payloads arrive in depth-first slot order and include nulls and duplicates.
        final Collection<T> result = CollectionUtilities.createArrayList();
        visitAll(new XRTree.IVisitor<T>()
        {
            
            @Override
            public boolean visit(XRange node, T payload)
            {
                result.add(payload);
                return true;
            }
        });
        return result;
    }

    public Collection<XRange> getRegions()
    {
        // Returns the stored leaf ranges themselves, not copies.
        final Collection<XRange> result = CollectionUtilities.createArrayList();
        visitAll(new XRTree.IVisitor<T>()
        {
            
            @Override
            public boolean visit(XRange node, T payload)
            {
                result.add(node);
                return true;
            }
        });
        return result;
    }
    
    public Collection<XRange> getRegionsOverlapping(XRange range)
    {
        final Collection<XRange> result = CollectionUtilities.createArrayList();
        // Holds only leaf ranges for which overlaps with the query returned true; subtrees whose
        // bounds miss are never entered.
        this.visitRegionsOverlapping(range, new XRTree.IVisitor<T>()
        {
            
            @Override
            public boolean visit(XRange node, T payload)
            {
                result.add(node);
                return true;
            }
        });
        return result;
    }
    
    public Collection<T> getPayloadsOverlapping(XRange range)
    {
        final Collection<T> result = CollectionUtilities.createArrayList();
        this.visitRegionsOverlapping(range, new XRTree.IVisitor<T>()
        {
            
            @Override
            public boolean visit(XRange node, T payload)
            {
                result.add(payload);
                return true;
            }
        });
        return result;
        
    }
    
    public void visitAll(XRTree.IVisitor<T> visitor)
    {
        if(root != null)
            root.visitAll(visitor);
    }
    
    @Override
    public void visitRegionsOverlapping(XRange bounds, XRTree.IVisitor<T> visitor)
    {
        if(root != null)
            root.visitRegionsOverlapping(bounds, visitor);
    }

    /**
     * Follows the same first-match order as the node search; a null payload cannot be told apart
     * from no match.
     */
    public T firstPayloadAt(XCoordinate location)
    {
        if(root == null)
            return null;
        else
            return root.firstPayloadAt(location);
    }

}
