/*
 * Works out how thick a line is when drawn and builds AWT strokes for drawing it.
 * getTotalLineThickness adds a second stroke and the gap between strokes when the line adapts to a
 * doubled line. Every stroke overload funnels into the five-argument getStroke, which defaults to
 * butt caps, round joins and a miter limit of 10 where the caller gives none.
 */
package com.dornelix.general.core.iapi.util;

import com.dornelix.general.core.api.adaptable.AdaptableUtilities;
import com.dornelix.general.core.api.property.IHasDoubleLine;
import com.dornelix.general.core.api.property.IHasLine;
import com.dornelix.general.core.api.property.MultipleValueException;
import com.dornelix.general.core.api.style.XLineStyle;

import java.awt.BasicStroke;
import java.awt.Stroke;

public class LineUtilities {

    public static int getTotalLineThickness( IHasLine l ) throws MultipleValueException
    {
        int lt = l.getLineThickness();

        IHasDoubleLine d = AdaptableUtilities.getInterface( l, IHasDoubleLine.class );
        if( d != null && d.isDoubled() )
        {
            // Example: thickness 3, doubled with spacing 2, gives 3 * 2 + 2 = 8.
            lt = lt * 2 + d.getDoubleSpacing();
        }

        return lt;
    }

    public static int getTotalLineThickness( IHasLine.Single s )
    {
        try
        {
            return getTotalLineThickness( (IHasLine)s );
        }
        catch( MultipleValueException ex )
        {
            // For a single line the checked exception is swallowed and the thickness is reported
            // as 0.
            return 0;
        }
    }

    public static Stroke getStroke( IHasLine.Single line )
    {
        return getStroke( line.getLinePattern(), line.getLineThickness() );
    }

    public static Stroke getStroke( XLineStyle.LinePattern v, int thickness )
    {
        return getStroke( v, thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10f );
    }

    public static Stroke getStrokeWithCap( XLineStyle.LinePattern v, int thickness, int cap )
    {
        return getStroke( v, thickness, cap, BasicStroke.JOIN_ROUND, 10f );
    }

    public static Stroke getStrokeWithJoin( XLineStyle.LinePattern v, int thickness, int join, float miterlimit )
    {
        return getStroke( v, thickness, BasicStroke.CAP_BUTT, join, miterlimit );
    }

    public static Stroke getStroke( XLineStyle.LinePattern v, int thickness, int cap, int join, float miterlimit )
    {
        final BasicStroke s;
        // An empty dash array means a solid line, so BasicStroke gets a null dash instead of an
        // empty one; getDash is called again with the same thickness for the dashed case.
        if(v.getDash(thickness).length==0)
            s=new BasicStroke( thickness, cap, join, miterlimit, null, 0f );
        else
            s=new BasicStroke( thickness, cap, join, miterlimit, v.getDash(thickness), 0f );
        return s;
    }

}
