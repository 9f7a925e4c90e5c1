package app.resource.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.momo.mcamera.filtermanager.MMPresetFilterStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Utils for filters.
 */
public class PresetFilterUtils {
	/**
	 * The constant LIGHT_ROOM_FOLDER.
	 */
	public static final String LIGHT_ROOM_FOLDER = "light_room_filters";

	/**
	 * Convert path folder to class name.
	 *
	 * @param path the String path
	 *
	 * @return the String
	 */
	public static String toClassName( String path ) {
		return MMPresetFilterStore.convertClassName( path );
	}

	/**
	 * Generate filter.
	 *
	 * @param context all context.
	 * @param folder  folder of this filter
	 * @param filter  the filter
	 */
	public static void generateFilter( Context context, File folder, PresetFilterItem filter ) {
		MMPresetFilterStore.generateFilter( context, folder, filter );
	}

	/**
	 * List filters.
	 *
	 * @param context    the context
	 * @param foldername the foldername
	 *
	 * @return the filters found in the folder
	 */
	public static List< PresetFilterItem > listFilters( Context context, String foldername ) {
		List< PresetFilterItem > itemList = new ArrayList< PresetFilterItem >();
		// The path is the filter folder plus "/" plus the name. For example, "/x/filters" and
		// LIGHT_ROOM_FOLDER give "/x/filters/light_room_filters".
		File root = new File( getFilterFolder( context ) + "/" + foldername );
		File[] list = root.listFiles();

		// listFiles returns null when the path is missing, is not a directory, or cannot be read.
		if( list == null ) {
			/*相应的文件夹不存在，返回空的对象*/
			return itemList;
		}

		// Sorting by path gives a repeatable order, because listFiles does not guarantee one.
		Arrays.sort( list );

		for( File f : list ) {
			// Plain files make loadFilter return null and are skipped.
			PresetFilterItem filterItem = loadFilter( context, f.getPath() );
			if( filterItem != null ) {
				itemList.add( filterItem );
			}
		}

		return itemList;
	}

	/**
	 * Load bitmap.
	 *
	 * @param path    the path folder
	 * @param context the context
	 *
	 * @return the bitmap
	 */
	public static Bitmap loadBitmap( String path, Context context ) {
		return MMPresetFilterStore.getBitmapWithPath( path, context );
	}

	/**
	 * Gets the data filter folder.
	 *
	 * @param context the context
	 *
	 * @return the data folder
	 */
	public static String getDataFolder( Context context ) {
		return MMPresetFilterStore.getDataFilterFolder( context );
	}
	
	/**
	 * Gets the filter folder.
	 *
	 * @param context the context
	 *
	 * @return the filter folder
	 */
	public static String getFilterFolder( Context context ) {
		return MMPresetFilterStore.getFilterFolder(context);
	}

	/**
	 * Load filter.
	 *
	 * @param context the context
	 * @param path    the path of filter folder
	 *
	 * @return the filter item, or null if the path is not a folder
	 */
	public static PresetFilterItem loadFilter( Context context, String path ) {
		final File filterFile = new File( path );
		final PresetFilterItem item = new PresetFilterItem( context );
		item.mFilterName = filterFile.getName();
		// list() returns null for anything that is not a readable directory. An empty directory
		// still passes and is handed to generateFilter.
		final String[] filterFileList = filterFile.list();
		if( filterFileList == null ) {
			return null;
		}
		generateFilter( context, filterFile, item );
		return item;
	}

}
