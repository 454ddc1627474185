/*
 * Exposes the values of SdkState as a Kotlin EnumEntries list.
 */
package app.car;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public abstract class ReasonEntries
{
    public static final EnumEntries reasons = EnumEntriesKt.enumEntries(SdkState.values());
}
