package app.trip3;

import app.common.ListFactory;

import trip.model.EventType;

import M.Y_2;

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
		
		EventType eventTypeArray[]={EventType.HARD_BRAKE, EventType.RAPID_ACCELERATION, generalHandling, passengerHandling, driverHandling};
		
		// Driving events: hard brake, rapid acceleration, then all three device-handling types.
		drivingEvents=kotlin.collections.CollectionsKt.listOf(eventTypeArray);
		
		// driving events plus the crash decision
		Y_2 builder=new Y_2(2);
		// Driving events are added first, so the crash decision ends up last in the extended list.
		builder.f(((Collection)drivingEvents).toArray(new EventType[0]));
		
		builder.b(EventType.CRASH_DECISION);
		ArrayList<EventType> types=builder.X;
		EventType[] result=types.toArray(new EventType[types.size()]);
		
		extendedDrivingEvents=kotlin.collections.CollectionsKt.listOf(result);
		
		// Device handling here leaves out the driver case, which has its own list.
		EventType eventTypeArray2[]={generalHandling, passengerHandling};
		
		deviceHandlingEvents=kotlin.collections.CollectionsKt.listOf(eventTypeArray2);
		driverHandlingEvents=ListFactory.listOf(driverHandling);
	}
}
