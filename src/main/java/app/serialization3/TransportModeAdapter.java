package app.serialization3;

import O6.q;
import O6.r_2;
import O6.w_2;

import trip.model.TransportMode;

import trip.model.SaveMode;

import logging.Log2;

import app.transport.TransportModeInfo;

import java.lang.reflect.Type;

public final class TransportModeAdapter implements w_2, q {
    @Override // O6.q
    public final Object a(r_2 json, Type type, Q4.d_2 context) {
        int typeId;
        try {
            // Any exception while reading "type" makes the result null instead of propagating.
            typeId = json.e().w("type").c();
        } catch (Exception e) {
            Object logger = Log2.INSTANCE;
            return null;
        }
        // Ids outside 1 to 7 keep Unknown rather than failing, e.g. 0 or 9 both give Unknown.
        TransportMode transportMode = TransportMode.Unknown;
        try {
            switch (typeId) {
                case 1:
                    transportMode = TransportMode.Car;
                    break;
                case 2:
                    transportMode = TransportMode.Bike;
                    break;
                case 3:
                    transportMode = TransportMode.Train;
                    break;
                case 4:
                    transportMode = TransportMode.Airplane;
                    break;
                case 5:
                    transportMode = TransportMode.Scooter;
                    break;
                case 6:
                    transportMode = TransportMode.Motorcycle;
                    break;
                case 7:
                    transportMode = TransportMode.Boat;
                    break;
                default:
                    break;
            }
            // Every decoded result carries SaveMode.Cloud, whatever the input holds.
            SaveMode saveMode = SaveMode.Cloud;
            return new TransportModeInfo(transportMode, saveMode);
        } catch (Exception e) {
            Object logger = Log2.INSTANCE;
            return null;
        }
    }

    @Override // O6.w_2
    public final r_2 b(Object obj, Type type, Q4.d_2 context) {
        TransportModeInfo transportModeInfo = (TransportModeInfo) obj;
        return null;
    }
}
