/*
 * A no-argument callback tied to a UserMessageRepository. Kind 0 does nothing beyond touching the
 * repository, and any other kind starts a CMS sync for the current user id. The sync runs as a
 * UserIdSyncBlock launched in the CmsRepository's own scope, and invoke returns without waiting
 * for it.
 */
package app.emergency3;

import app.cms.CmsRepository;
import app.cms.UserIdSyncBlock;
import app.messages.UserMessageRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Namespace: app.emergency3
public final class UserIdSyncAction implements Function0 {
    public final int kind;
    public final UserMessageRepository repository;

    public UserIdSyncAction(UserMessageRepository repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Throws NullPointerException if the repository is null; otherwise this branch has
                // no effect.
                this.repository.getClass();
                return Unit.INSTANCE;

            default:
                UserMessageRepository userRepo = this.repository;
                String userId = userRepo.userSession.getUserId();

                // With no user id, nothing is launched and the call returns Unit.
                if (userId != null) {
                    CmsRepository cmsRepo = userRepo.cmsRepository;

                    UserIdSyncBlock syncBlock = new UserIdSyncBlock(cmsRepo, userId, null);
                    kotlinx.coroutines.BuildersKt.launch(cmsRepo.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, syncBlock);
                }

                return Unit.INSTANCE;
        }
    }
}
