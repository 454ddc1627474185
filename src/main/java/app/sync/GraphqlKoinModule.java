package app.sync;

import android.content.Context;

import org.koin.core.context.GlobalContext;

import com.miridex.graphql.GraphqlApi;

/** Koin component holding the GraphQL API. */
public final class GraphqlKoinModule implements org.koin.core.component.KoinComponent {
    public final GraphqlApi api;

    public GraphqlKoinModule(Context context, GraphqlApi api) {
        this.api = api;
    }

    @Override
    public final org.koin.core.Koin getKoin() {
        // Each call asks org.koin.core.context.GlobalContext.INSTANCE.get() again, so this object caches no Koin instance.
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }
}
