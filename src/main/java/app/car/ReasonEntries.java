package app.car;

import app.common.EnumSupport;
import kotlin.enums.EnumEntries;

public abstract class ReasonEntries
{
    /**
     * SdkState entries, in declaration order.
     */
    public static final EnumEntries reasons = EnumSupport.entriesOf(SdkState.values());
}
