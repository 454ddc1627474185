package app.types;

import N9.k_2;
import N9.y_2;

/**
 * Implementors must provide all four getters on top of k_2 and y_2.
 */
public interface ConnectionComponent extends k_2, y_2 {
    ia.f_2 getSettings();

    ma.b_2 getCodec();

    Q9.z_2 getClock();

    ComponentSettings getOptions();
}
