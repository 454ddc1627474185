/*
 * ViewModel holding a GraphqlKoinModule repository and the shared ApplicationState, which the
 * app-update handler writes into.
 */
package app.trip3;

import org.koin.core.context.GlobalContext;

import app.sync.GraphqlKoinModule;

import androidx.lifecycle.ViewModel;

import com.miridex.common.ApplicationState;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

public final class TripViewModel extends ViewModel implements KoinComponent
{
	public final GraphqlKoinModule repository;
	public final ApplicationState appState;
	
	public TripViewModel(GraphqlKoinModule repository,ApplicationState service)
	{
		this.repository=repository;
		this.appState=service;
	}
	
	@Override
	public final Koin getKoin()
	{
		// Uses the globally started Koin instance, which must already be started or this lookup
		// throws.
		return org.koin.core.context.GlobalContext.INSTANCE.get();
	}
}
