package app.serialization3;

import O6.r_2;
import O6.u_2;
import O6.w_2;

import trip.model.TransportMode;

import app.trips.TripRecord;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TripJsonSerializer implements w_2 {
    @Override // O6.w_2
    public final r_2 b(Object obj, Type type, Q4.d_2 context) {
        TripRecord trip = (TripRecord) obj;
        u_2 eventContext = new u_2();
        eventContext.t("uuid", trip.uuid);
        // The key is omitted when false, never written as false.
        if (trip.simulation) {
            eventContext.p("simulation", Boolean.TRUE);
        }
        // A new formatter per call, since SimpleDateFormat is not thread-safe. UTC and Locale.US
        // keep the text independent of device settings.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Formatting and parsing back keeps millisecond precision, so the number written normally
        // equals startTime. The text form is written only if parsing fails.
        if (trip.startTime != null) {
            String format = simpleDateFormat.format(new Date(trip.startTime.longValue()));
            try {
                eventContext.l(simpleDateFormat.parse(format).getTime(), "startTime");
            } catch (ParseException e10) {
                e10.printStackTrace();
                eventContext.t("startTime", format);
            }
        }
        if (trip.stopTime != null) {
            String format2 = simpleDateFormat.format(new Date(trip.stopTime.longValue()));
            try {
                eventContext.l(simpleDateFormat.parse(format2).getTime(), "stopTime");
            } catch (ParseException e11) {
                e11.printStackTrace();
                eventContext.t("stopTime", format2);
            }
        }
        TransportMode transportMode = trip.motion;
        // mot and motOrigin are written together or not at all. Both are enum ordinals, so
        // reordering those enums changes the output.
        if (transportMode != null && trip.motionOrigin != null) {
            eventContext.l(transportMode.ordinal(), "mot");
            eventContext.l(trip.motionOrigin.ordinal(), "motOrigin");
        }
        eventContext.t("timezone", trip.timezone);
        eventContext.t("userId", trip.userId);
        return eventContext;
    }
}
