package app.serialization3;

import O6.r_2;
import O6.u_2;
import O6.w_2;

import app.consent.UserConsent;

import java.lang.reflect.Type;
import java.util.Calendar;

public final class UserConsentSerializer implements w_2 {
    @Override // O6.w_2
    public final r_2 b(Object obj, Type type, Q4.d_2 context) {
        UserConsent userConsent = (UserConsent) obj;
        u_2 eventContext = new u_2();
        eventContext.t("uuid", userConsent.uuid);
        eventContext.t("userId", userConsent.userId);
        eventContext.t("consent", userConsent.consent);
        eventContext.l(userConsent.timestamp, "timestamp");
        // The timezone is the device default when serialising, not stored with the consent, so one
        // record can serialise differently on different devices.
        eventContext.t("timezone", Calendar.getInstance().getTimeZone().getID());
        return eventContext;
    }
}
