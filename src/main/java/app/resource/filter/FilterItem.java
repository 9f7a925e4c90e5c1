/*
 * Empty subclass of MMFilter; it adds no fields, constructors or behavior.
 */
package app.resource.filter;

import com.momo.mcamera.filtermanager.MMFilter;

public class FilterItem extends MMFilter {
}
