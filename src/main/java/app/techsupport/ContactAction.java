package app.techsupport;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.miridex.techsupport.TechSupportFragment;

/** Opens the target as a URI (kind 0) or as an e-mail address (any other kind). */
public final class ContactAction implements Function0 {
    public final TechSupportFragment fragment;
    public final String target;
    public final int kind;

    public ContactAction(String target, TechSupportFragment fragment, int kind) {
        this.kind = kind;
        this.target = target;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 expects a full URI in target. If no app handles the intent, nothing opens.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(target));
                try {
                    fragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app can open this URI; nothing to launch.
                }
                return Unit.INSTANCE;
            default:
                // Any other kind treats target as a bare address and prefixes it with the mailto:
                // scheme.
                final Intent mailto = new Intent("android.intent.action.VIEW", Uri.parse("mailto:" + (target)));
                try {
                    fragment.startActivity(mailto);
                } catch (ActivityNotFoundException e) {
                    // No app handles mailto: links; nothing to launch.
                }
                return Unit.INSTANCE;
        }
    }
}
