package app.sync;

import android.content.Context;

import K4.l7_2;

import com.miridex.graphql.GraphqlApi;

/** Koin component holding the GraphQL API. */
public final class GraphqlKoinModuleAlt implements Qb.a_2 {
    public final GraphqlApi api;

    public GraphqlKoinModuleAlt(Context context, GraphqlApi api) {
        this.api = api;
    }

    @Override
    public final Pb.a_2 getKoin() {
        // Each call asks l7_2.a() again, so this object caches no Koin instance of its own.
        return l7_2.a();
    }
}
