package app.resource.filter;

import android.content.Context;

import com.momo.mcamera.filtermanager.MMPresetFilter;

public class PresetFilterItem extends MMPresetFilter {
	/**
	 * Instantiates a new Filter item.
	 */
	public PresetFilterItem() {
		super();
	}

	/**
	 * Instantiates a new Filter item.
	 *
	 * @param context the context
	 */
	public PresetFilterItem( Context context ) {
		// loadFilter uses this constructor before generateFilter fills the item.
		super( context );
	}
}
