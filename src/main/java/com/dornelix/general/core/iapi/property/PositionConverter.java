/*
 * Converts between Direction and Position in both directions, pairing up with top, down with
 * bottom, left with left and right with right; any other constant yields null.
 */
package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.Direction;
import com.dornelix.general.core.api.Position;
import com.dornelix.general.core.iapi.converter.AbstractConverter;

public class PositionConverter extends AbstractConverter<Direction, Position>{

	public Position convertTo(Direction pFrom){
		// Switching on a null argument throws NullPointerException rather than reaching the
		// default branch, in both methods.
		switch(pFrom){
		case cUp:
			return Position.TOP;
		case cDown:
			return Position.BOTTOM;
		case cLeft:
			return Position.LEFT;
		case cRight:
			return Position.RIGHT;
		default:
			return null;
		}
	}

	public Direction convertFrom(Position pTo){
		switch(pTo){
		case TOP:
			return Direction.cUp;
		case BOTTOM:
			return Direction.cDown;
		case LEFT:
			return Direction.cLeft;
		case RIGHT:
			return Direction.cRight;
		default:
			return null;
		}
	}

}
