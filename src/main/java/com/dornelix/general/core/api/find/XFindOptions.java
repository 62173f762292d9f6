/*
 * Mutable settings for a find or replace run: case sensitivity, direction, whole-word matching,
 * wrapping, scope and the findable types to search. FindUtilities.match reads the case and
 * whole-word flags. New instances come from cFactory, which creates FindOptions.
 */
package com.dornelix.general.core.api.find;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.iapi.factory.GenericFactory;
import com.dornelix.general.core.iapi.find.FindOptions;

import java.util.Collection;
import java.util.List;

/**
 * Options which control how find (and replace) works.
 */
public interface XFindOptions {

   /**
    * Interface fields are implicitly static and final, so this factory is one shared constant.
    */
   public static IFactory<XFindOptions> cFactory = GenericFactory.create(FindOptions.class);

   /**
    * Resolved once from the message bundle when the interface is initialised; a missing key yields
    * the key wrapped in '!'.
    */
   public static final String cAllScope = Messages.getString("FindOptions0");

   /**
    * Whether the search respects upper and lower case.
    */
   public boolean isCaseSensitive();

   public void setCaseSensitive(boolean caseSensitive);

   public boolean isForwards();

   public void setForwards(boolean forwards);

   /**
    * @return the area of the document to search
    */
   public String getScope();

   /**
    * @param scope
    *           the area of the document to search
    */
   public void setScope(String scope);

   /**
    * @return a list of strings which may be passed to the search engine
    */
   public List<String> allScopes();
   
   /**
    * @return the types of Findable text to be searched in
    */
   public List<String> getTypes();
   
   /**
    * @param types the types of Findable text to be searched in
    */
   public void setTypes(Collection<String> types);

   /**
    * Find whole words or partial words.
    */
   public boolean isWholeWord();

   public void setWholeWord(boolean wholeWord);

   /**
    * @return <code>true</code> if the search wraps around
    */
   public boolean isWrapSearch();

   /**
    * Whether the search wraps around.
    */
   public void setWrapSearch(boolean wrapSearch);

}
