package media;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.effect.config.model.ApiResponse;
import app.effect.filter.EffectGroupFilter;
import app.effect.filter.SaturationFilter;
import app.effect.filter.UnsharpMaskFilter;

/** GPU effect filters (E32) through the app's own classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EffectFiltersTest {

    /** E32: served effects become a chain after the pass-through filter; unknown names are skipped. */
    @Test
    public void e32_effectChain() {
        EffectGroupFilter group = new EffectGroupFilter(Arrays.asList(
                new ApiResponse("saturation", new ApiResponse.Builder().setSaturation(0.3f)),
                new ApiResponse("sepia", null),
                new ApiResponse("usm", new ApiResponse.Builder().setRadius(0.01f))), true) {
            {
                assertEquals(3, filters.size());
                assertEquals(1, terminalFilters.size());
                assertTrue(terminalFilters.get(0) instanceof UnsharpMaskFilter);
                assertTrue(terminalFilters.get(0).parentFilter instanceof SaturationFilter);
            }
        };
        group.release();
    }

    /** E32 rule: the saturation shader (slip: its hooks overrode nothing) uses the precision it is given. */
    @Test
    public void e32_saturationShader() {
        SaturationFilter filter = new SaturationFilter();
        filter.onResult(new ApiResponse.Builder().setSaturation(0.3f));
        filter.onError("highp");
        String shader = filter.getFragmentShader();
        assertTrue(shader, shader.startsWith("precision highp float;"));
        assertTrue(shader, shader.contains("uniform float u_Saturation"));
    }
}
