/*
 * Mutable width/height pair in doubles that fits AWT's Dimension2D API and can be saved and loaded
 * by the XML layer as two double tags, w and h. Callers read and write the public fields directly
 * or through the Dimension2D accessors; getDimension rounds to an integer AWT Dimension, and
 * convert copies any Dimension2D.
 */
package com.dornelix.general.core.api.geom;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.Printf;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.factory.GenericFactory;
import com.dornelix.general.core.iapi.xml.XMLDoubleTag;

import java.awt.Dimension;
import java.awt.geom.Dimension2D;
import java.util.List;

/**
 * This is a mutable dimension of doubles.
 *
 */
public class SubxDimension extends Dimension2D implements IXMLable {

   /**
    * Shared factory registered under a fixed string id.
    */
   public static IFactory<SubxDimension> cFactory = GenericFactory.create("com.dornelix.general.core.SubxDimension", SubxDimension.class);

   public double width = 0;

   public double height = 0;

   public SubxDimension() {
      this(0, 0);
   }

   public SubxDimension(double width, double height) {
      setSize(width, height);
   }

   public SubxDimension(SubxDimension size) {
      // A null source leaves both sizes at their initial 0.
      if (size != null) {
         setSize(size.width, size.height);
      }
   }

   public Dimension getDimension() {
      // Math.round rounds halves upward, so 2.5 by 2.5 gives 3 by 3, while -2.5 gives -2.
      return new Dimension((int) Math.round(this.width), (int) Math.round(this.height));
   }

   @Override
   public double getHeight() {
      return this.height;
   }

   @Override
   public double getWidth() {
      return this.width;
   }

   @Override
   public void setSize(double width, double height) {
      this.width = width;
      this.height = height;
   }

   @Override
   public int hashCode() {
      // Mixes the bit patterns of both values, so equal width and height always give the same
      // hash.
      long bits = Double.doubleToLongBits(getWidth()) * 31;
      bits += Double.doubleToLongBits(getHeight()) * 43;
      return ((int) bits) ^ ((int) (bits >> 32));
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      // Accepts any Dimension2D with the same width and height, not only SubxDimension.
      if (obj instanceof Dimension2D) {
         Dimension2D dim = (Dimension2D) obj;
         return (getWidth() == dim.getWidth()) && (getHeight() == dim.getHeight());
      }
      return false;
   }

   @Override
   public String toString() {
      return Printf.format("{0} [width={1}, height={2}]", getClass().getName(), this.width, this.height);
   }

   @Override
   public SubxDimension clone() {
      // Dimension2D.clone uses Object.clone, so both doubles are copied and the runtime class is
      // kept for the cast.
      return (SubxDimension) super.clone();
   }

   public static SubxDimension convert(Dimension2D dim) {
      return new SubxDimension(dim.getWidth(), dim.getHeight());
   }

   /**
    * Shared tag instances: the value accessors compare tags by identity, so callers must pass
    * these exact objects as returned by getXMLTags.
    */
   private static final XMLTag cWidthTag = new XMLDoubleTag("w");

   private static final XMLTag cHeightTag = new XMLDoubleTag("h");

   public List<XMLTag> getXMLTags() {
      // Builds a new list on each call, so callers may change it freely.
      List<XMLTag> tags = CollectionUtilities.createArrayList();
      tags.add(cWidthTag);
      tags.add(cHeightTag);
      return tags;
   }

   public Object getXMLTagValue(XMLTag tag) {
      if (tag == cWidthTag) {
         return this.width;
      }
      else if (tag == cHeightTag) {
         return this.height;
      }
      else {
         // Any other tag is rejected with InvalidTagException.
         throw new InvalidTagException(this, tag);
      }
   }

   public void setXMLTagValue(XMLTag tag, Object value) {
      if (tag == cWidthTag) {
         // The value must be a Double; another type fails the cast and null fails on unboxing.
         this.width = (Double) value;
      }
      else if (tag == cHeightTag) {
         this.height = (Double) value;
      }
      else {
         throw new InvalidTagException(this, tag);
      }
   }
}
