package overlay;

import util.Mappers;

import java.util.List;
import common.Source;

import mapping.Limit;

import java.util.ArrayList;

/**
 * Only the title is kept as a field.
 */
public final class TitledHolder
{

	public final String title;

	public TitledHolder( Source message )
	{
		ArrayList list = new ArrayList();
		title = message.title;
		// Entries are mapped through Mappers with a Limit of 5.
		Limit limit = new Limit( 5 );
		list.addAll( Mappers.withMapper( message.entries, limit ) );
	}

	public TitledHolder( String title, List list )
	{
		new ArrayList().addAll( list );
		this.title = title;
	}
}
