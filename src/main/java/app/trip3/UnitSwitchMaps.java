/*
 * Builds enum-ordinal lookup arrays at class load for switch statements over the speed/distance
 * unit and the event type.
 */
package app.trip3;

import com.miridex.common.utils.SpeedDistanceUnit;

import trip.model.EventType;

// Ordinal lookup tables for switch statements over enums
public abstract class UnitSwitchMaps
{
	public static final int[] $SwitchMap$com$miridex$common$utils$SpeedDistanceUnit;
	
	static
	{
		// The array length follows the enum's size. MILES maps to 1 and KILOMETERS to 2, and any
		// ordinal not listed stays 0, which no case matches.
		int[] unitMap=new int[SpeedDistanceUnit.values().length];
		
		// NoSuchFieldError is swallowed, so a constant missing from the enum at run time leaves
		// its slot at 0 instead of failing class loading.
		try
		{
			unitMap[SpeedDistanceUnit.MILES.ordinal()]=1;
		}
		catch(NoSuchFieldError e)
		{
		}
		
		try
		{
			unitMap[SpeedDistanceUnit.KILOMETERS.ordinal()]=2;
		}
		catch(NoSuchFieldError e)
		{
		}
		
		$SwitchMap$com$miridex$common$utils$SpeedDistanceUnit=unitMap;
		
		int[] eventMap=new int[EventType.values().length];
		
		try
		{
			eventMap[28]=1;
		}
		catch(NoSuchFieldError e)
		{
		}
		
		try
		{
			EventType.Companion companion=EventType.Companion;
			eventMap[33]=2;
		}
		catch(NoSuchFieldError e)
		{
		}
		
		try
		{
			EventType.Companion companion=EventType.Companion;
			eventMap[27]=3;
		}
		catch(NoSuchFieldError e)
		{
		}
	}
}
