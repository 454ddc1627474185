package overlay;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;

import java.util.List;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvf;

import com.google.mlkit.vision.text.zza;

import java.util.ArrayList;

/**
 * Only the title is kept as a field.
 */
public final class TitledHolder
{

	public final String title;

	public TitledHolder( zzvf message )
	{
		ArrayList list = new ArrayList();
		title = message.zza();
		// Entries are mapped to text blocks, with no matrix to map their coordinates.
		zza limit = new zza( null );
		list.addAll( zzbu.zza( message.zzb(), limit ) );
	}

	public TitledHolder( String title, List list )
	{
		new ArrayList().addAll( list );
		this.title = title;
	}
}
