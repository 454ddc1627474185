/*
 * Defers one of two GraphqlApiImpl lookups until invoke(), passing the stored api each time.
 */
package com.miridex.graphql;

import kotlin.jvm.functions.Function0;

public final class GraphqlApiCall implements Function0 {
   // Selects which GraphqlApiImpl factory invoke() calls.
   public final int kind;
   public final GraphqlApiImpl api;

   public GraphqlApiCall(GraphqlApiImpl api, int kind) {
      this.kind = kind;
      this.api = api;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            return GraphqlApiImpl.resolveToken(this.api);
         // Every kind except 0, negative values included, resolves the client.
         default:
            return GraphqlApiImpl.resolveClient(this.api);
      }
   }
}
