package app.car;

import com.miridex.companion.MainActivity;
import com.miridex.companion.R;

/**
 * General configuration settings.
 *
 * @param notificationTitle The title that is to be show in the notification bar for this app.
 * @param notificationMessage The message that is written underneath the title.
 * @param notificationChannelName The name of the notification channel.
 */
public final class NotificationConfiguration
{
    public final String notificationTitle;
    public final String notificationMessage;
    public final String notificationChannelName;

    /**
     * The strings must be non-null: equals and hashCode dereference them.
     */
    public NotificationConfiguration(String notificationTitle, String notificationMessage, String notificationChannelName)
    {
        this.notificationTitle = notificationTitle;
        this.notificationMessage = notificationMessage;
        this.notificationChannelName = notificationChannelName;
    }

    //Returns true if these notification settings are equal to the given [other] object.
    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        else if (o instanceof NotificationConfiguration)
        {
            NotificationConfiguration other = (NotificationConfiguration) o;

            // Always true, since the activity class is fixed; it stays part of the comparison
            // because hashCode and toString also include it.
            if (!MainActivity.class.equals(MainActivity.class))
            {
                return false;
            }
            else if (!this.notificationTitle.equals(other.notificationTitle))
            {
                return false;
            }
            else if (!notificationMessage.equals(other.notificationMessage))
            {
                return false;
            }
            else
            {
                return notificationChannelName.equals(other.notificationChannelName);
            }
        }
        else
        {
            return false;
        }
    }

    //Returns a hash code value for this configuration to allow it to be used in data structures.
    @Override
    public final int hashCode()
    {
        // Every field compared in equals feeds the hash, along with the fixed values printed by
        // toString, so equal configurations hash alike.
        int hash = MainActivity.class.hashCode();

        return (((((((hash *  31) + 43962) * 31 + R.drawable.notification_icon) * 31 + this.notificationTitle.hashCode()) * 31 + notificationMessage.hashCode()) * 31)
                + notificationChannelName.hashCode()) * 31 + -1865342500;
    }

    //Returns a string representation of this configuration to assist in debugging.
    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("MiridexSDKNotificationConfiguration(");
        sb.append("activity=");
        sb.append(MainActivity.class);
        sb.append(", ");
        // notificationId, notificationResourceId and the channel description are fixed values, not
        // fields.
        sb.append("notificationId=");
        sb.append(43962);
        sb.append(", ");
        sb.append("notificationResourceId=");
        sb.append(R.drawable.notification_icon);
        sb.append(", ");
        sb.append("notificationTitle=");
        sb.append(notificationTitle);
        sb.append(", ");
        sb.append("notificationMessage=");
        sb.append(notificationMessage);
        sb.append(", ");
        sb.append("notificationChannelName=");

        return sb.append(notificationChannelName).append(
                ", notificationChannelDescription=Companion Mobile Safety)").toString();
    }
}
