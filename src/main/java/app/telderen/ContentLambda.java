package app.telderen;

import L4.z2_2;

import app.ecall.ui.SettingsComposables;
import app.emergency3.DashboardComposables;

/**
 * Composable wrapper whose type picks the target: 0 calls z2_2.a, 1 calls
 * SettingsComposables.actionButton, any other value calls FleetCard.
 */
public final class ContentLambda implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final String text;
    public final kotlin.jvm.functions.Function0 content;
    public final int flags;

    public ContentLambda(String text, kotlin.jvm.functions.Function0 function0, int i, int i2) {
        this.type = i2;
        this.text = text;
        this.content = function0;
        this.flags = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        // Every branch sets the low bit of flags before Z. A second argument that is not an
        // Integer throws before anything is drawn.
        switch (this.type) {
            case 0:
                y0.m_2 composer = (y0.m_2) obj;
                ((Integer) obj2).getClass();
                z2_2.a(this.text, this.content, (y0.m_2) obj, y0.d_2.Z(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                y0.m_2 composer2 = (y0.m_2) obj;
                ((Integer) obj2).getClass();
                SettingsComposables.actionButton(this.text, this.content, (y0.m_2) obj, y0.d_2.Z(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                y0.m_2 composer3 = (y0.m_2) obj;
                ((Integer) obj2).getClass();
                DashboardComposables.FleetCard(this.text, this.content, (y0.m_2) obj, y0.d_2.Z(this.flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
