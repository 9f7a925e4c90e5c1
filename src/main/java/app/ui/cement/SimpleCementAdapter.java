package app.ui.cement;

import com.talvetra.framework.cement.CementAdapter;

/** The plain Cement adapter the screens create: every list operation is in {@link CementAdapter}. */
public class SimpleCementAdapter extends CementAdapter {
}
