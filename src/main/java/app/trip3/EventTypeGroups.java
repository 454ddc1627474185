/*
 * Builds four fixed event-type lists once, at class load: driving events, the same list with crash
 * decision appended, and two device-handling subsets.
 */
package app.trip3;

import trip.model.EventType;

import kotlin.jvm.internal.SpreadBuilder;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class EventTypeGroups
{
	public static final List deviceHandlingEvents;
	public static final List driverHandlingEvents;
	public static final List drivingEvents;
	public static final List extendedDrivingEvents;
	
	static
	{
		EventType generalHandling=EventType.DEVICE_HANDLING_GENERAL;
		EventType passengerHandling=EventType.DEVICE_HANDLING_BY_PASSENGER;
		EventType driverHandling=EventType.DEVICE_HANDLING_BY_DRIVER;
		
		// drivingEvents holds five entries in this order: hard brake, rapid acceleration, then
		// general, passenger and driver device handling.
		EventType eventTypeArray[]={EventType.HARD_BRAKE, EventType.RAPID_ACCELERATION, generalHandling, passengerHandling, driverHandling};
		
		drivingEvents=kotlin.collections.CollectionsKt.listOf(eventTypeArray);
		
		// driving events plus the crash decision
		SpreadBuilder builder=new SpreadBuilder(2);
		// The SpreadBuilder size of 2 counts one spread plus one single element. The resulting
		// list has six entries, with CRASH_DECISION last.
		builder.addSpread(((Collection)drivingEvents).toArray(new EventType[0]));
		
		builder.add(EventType.CRASH_DECISION);
		EventType[] result=(EventType[])builder.toArray(new EventType[builder.size()]);
		
		extendedDrivingEvents=kotlin.collections.CollectionsKt.listOf(result);
		
		EventType eventTypeArray2[]={generalHandling, passengerHandling};
		
		// deviceHandlingEvents leaves out handling by the driver, which sits alone in
		// driverHandlingEvents.
		deviceHandlingEvents=kotlin.collections.CollectionsKt.listOf(eventTypeArray2);
		driverHandlingEvents=CollectionsKt.listOf(driverHandling);
	}
}
