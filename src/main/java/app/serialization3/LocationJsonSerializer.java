package app.serialization3;

import O6.r_2;
import O6.u_2;
import O6.w_2;

import app.location.LocationSample;

import java.lang.reflect.Type;

public final class LocationJsonSerializer implements w_2 {
    @Override // O6.w_2
    public final r_2 b(Object obj, Type type, Q4.d_2 context) {
        // Any object other than a LocationSample throws ClassCastException. Every field below is
        // always written, so no key is ever omitted.
        LocationSample location = (LocationSample) obj;
        u_2 eventContext = new u_2();
        eventContext.l(location.latitude, "latitude");
        eventContext.l(location.longitude, "longitude");
        eventContext.l(location.speed, "speed");
        eventContext.l(location.bearing, "bearing");
        eventContext.l(location.altitude, "altitude");
        eventContext.l(location.horizontalAccuracy, "horizontalAccuracy");
        eventContext.l(location.verticalAccuracy, "verticalAccuracy");
        return eventContext;
    }
}
