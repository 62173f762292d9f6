/*
 * Declares the bin-format settings, a list of bins and a separate other bin, as typed properties
 * whose getters may throw MultipleValueException; the Mutable variant adds setters.
 */
package com.dornelix.general.core.iapi.numberformat.ext;

import com.dornelix.general.core.api.numberformat.IHasNumberFormatDetails;
import com.dornelix.general.core.api.property.MultipleValueException;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;

import java.util.List;

public interface IHasBinFormat extends IHasNumberFormatDetails {
    /**
     * The value type comes from CollectionUtilities because a generic List of Bin has no class
     * literal of its own.
     */
    public static final XProperty<IHasBinFormat, List<BinFormat.Bin>> bins = XProperty.cFactory.create(IHasBinFormat.class, "bins", CollectionUtilities.getClassForList(BinFormat.Bin.class));
    public static final XProperty<IHasBinFormat, BinFormat.Bin> otherBin = XProperty.cFactory.create(IHasBinFormat.class, "otherBin", BinFormat.Bin.class);

    public interface Mutable extends IHasBinFormat, IHasNumberFormatDetails.Mutable {
        public void setBins(List<BinFormat.Bin> bins);
        public void setOtherBin(BinFormat.Bin bin);
    }

    public List<BinFormat.Bin> getBins() throws MultipleValueException;
    public BinFormat.Bin getOtherBin() throws MultipleValueException;    
}
