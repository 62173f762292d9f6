/*
 * Holds one shared, bounded history of selected paints, ordered by when each was selected. A
 * reselected paint moves to the newest position, and getPaints returns the newest first.
 */
package com.dornelix.general.core.iapi.paint;

import com.dornelix.general.core.api.paint.SubxPaint;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

/** Keeps track of the paints that have most recently been selected by the user. */
public class RecentPaints {
   private static RecentPaints sInstance = null;

   public static final int cMaximumRecentColorCount = 14;

   private Queue<SubxPaint> recentPaints = new ArrayDeque<SubxPaint>(cMaximumRecentColorCount);

   public static synchronized RecentPaints getInstance() {
      if (sInstance == null) {
         sInstance = new RecentPaints();
      }
      return sInstance;
   }

   private RecentPaints() {
   }

   public void addPaint(SubxPaint aPaint) {
      // Duplicates are found by equality, so a repeated paint is moved to the tail rather than
      // stored twice.
      if (recentPaints.contains(aPaint)) {
         recentPaints.remove(aPaint);
      } else {
         // Only a new paint can grow the queue: with 14 held, adding a fifteenth distinct paint
         // drops the head, which is the oldest.
         if (recentPaints.size() == cMaximumRecentColorCount) {
            recentPaints.remove();
         }
      }
      recentPaints.add(aPaint);
   }

   public List<SubxPaint> getPaints() {
      List<SubxPaint> result = CollectionUtilities.asList(recentPaints.iterator());
      // The queue runs from oldest to newest, so reversing it puts the most recent paint first.
      Collections.reverse(result);
      return result;
   }
}
