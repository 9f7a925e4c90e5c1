/*
 * Stand-in for project.android.imageprocessing.filter.colour.NormalFilter of FastImageProcessing
 * (see BasicFilter): the pass-through filter.
 */
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

public class NormalFilter extends BasicFilter {
}
