package app.maps.support;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.ResolvableFuture;
import com.google.common.util.concurrent.ListenableFuture;

public abstract class InvocationHelper {
    
    /**
     * Creates a completer with its future, lets the resolver attach to it and returns the future.
     * An exception thrown by the resolver fails the future.
     */
    public static ListenableFuture execute(CallbackToFutureAdapter.Resolver phaser) {
        
        CallbackToFutureAdapter.Completer context = new CallbackToFutureAdapter.Completer();
        context.cancellationFuture = ResolvableFuture.create();
        CallbackToFutureAdapter.SafeFuture result = new CallbackToFutureAdapter.SafeFuture(context);
        // Set before attaching so the resolver can reach the future through the completer.
        context.future = result;
        // Default tag; only a non-null return from attachCompleter replaces it.
        context.tag = phaser.getClass();
        
        // Only Exception is caught, so Errors reach the caller; in every other case the future is
        // returned.
        try{
            Object value = phaser.attachCompleter(context);
            if (value != null) {
                context.tag = value;
            }
        } catch(Exception ex) {
            result.delegate.setException(ex);
        }
        return result;
    }
}
