/*
 * Registers three static receivers for battery low, battery okay and power-save mode changes and
 * records each in receivers, which unregister walks and then empties. Call register before
 * unregister; calling register twice adds each receiver to the list again.
 */
package app.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

public final class BatteryReceiverRegistry
{
	public static final String TAG = ReceiverTags.class.getSimpleName();
	public static final Object lock = new Object();
	/**
	 * Static, so every instance of the registry registers these same three objects.
	 */
	public static final SystemEventReceiver batteryLowReceiver = new SystemEventReceiver(5);
	public static final SystemEventReceiver batteryOkayReceiver = new SystemEventReceiver(6);
	public static final SystemEventReceiver powerSaveReceiver = new SystemEventReceiver(7);
	public static volatile BatteryReceiverRegistry instance = null;
	public final ArrayList<BroadcastReceiver> receivers = new ArrayList();


	public final void register()
	{
		Context context = SdkServiceManager.getContext();

		IntentFilter batteryLowFilter = new IntentFilter("android.intent.action.BATTERY_LOW");
		SystemEventReceiver lowReceiver = batteryLowReceiver;
		context.registerReceiver(lowReceiver, batteryLowFilter);

		ArrayList receivers = this.receivers;
		receivers.add(lowReceiver);

		IntentFilter batteryOkayFilter = new IntentFilter("android.intent.action.BATTERY_OKAY");
		SystemEventReceiver okayReceiver = batteryOkayReceiver;
		context.registerReceiver(okayReceiver, batteryOkayFilter);
		receivers.add(okayReceiver);

		IntentFilter powerSaveFilter = new IntentFilter("android.os.action.POWER_SAVE_MODE_CHANGED");
		SystemEventReceiver saverReceiver = powerSaveReceiver;
		context.registerReceiver(saverReceiver, powerSaveFilter);
		receivers.add(saverReceiver);
	}

	//Unregister receivers
	public final void unregister()
	{
		//Unregisters the tracked receivers.
		Context context = SdkServiceManager.getContext();
		ArrayList<BroadcastReceiver> receivers = this.receivers;
		// Iterates a copy so the list is not walked while it changes; an exception from one
		// receiver, such as IllegalArgumentException for one not registered, is logged and the
		// rest are still unregistered.
		List snapshot = kotlin.collections.CollectionsKt.toList(receivers);

		for (BroadcastReceiver receiver : (List<BroadcastReceiver>) snapshot)
		{
			try
			{
				context.unregisterReceiver(receiver);
			}
			catch (Exception e)
			{
				logging.Log2.warn(TAG, "Error in unregistering receiver " + e);
			}
		}

		ArrayList<BroadcastReceiver> collection = this.receivers;

		// Cleared even when some unregisters failed, so a second call finds nothing to unregister.
		collection.clear();
	}
}
