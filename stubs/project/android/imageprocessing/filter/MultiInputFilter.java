/*
 * Stand-in for project.android.imageprocessing.filter.MultiInputFilter of FastImageProcessing
 * (see BasicFilter): a filter whose shader reads several inputs, one texture unit each.
 */
package project.android.imageprocessing.filter;

public class MultiInputFilter extends BasicFilter {
    protected final BasicFilter[] inputs;

    public MultiInputFilter(int numOfInputs) {
        inputs = new BasicFilter[numOfInputs];
    }

    /** The filter's output becomes this filter's input number location. */
    public void registerFilterLocation(BasicFilter filter, int location) {
        inputs[location] = filter;
    }
}
