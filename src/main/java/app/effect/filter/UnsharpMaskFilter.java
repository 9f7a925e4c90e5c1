/*
 * Group filter in which the original image feeds both a blur stage and, directly, a sharpening
 * stage that combines the original with its blurred copy. The config builder sets the blur radius
 * and the sharpening strength and threshold. A precision can be pushed into both shader stages.
 */
package app.effect.filter;

import android.util.Log;

import app.effect.adjust.LoadCallback;
import app.effect.config.model.ApiResponse;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;

/**
 * 反锐化遮罩滤镜，将模糊后的内容与原图叠加，造成原图更清晰的效果
 * 1.获取原始Image
 * 2.对Image进行模糊处理
 * 3.将原始Image和模糊后Image送入锐化滤镜进行叠加
 */
public class UnsharpMaskFilter extends GroupFilter implements LoadCallback {


    private NormalFilter normalFilter;
    private BlurFilter blurFilter;
    private UnsharpFilter unsharpFilter;

    public UnsharpMaskFilter() {
        normalFilter = new NormalFilter();
        blurFilter = new BlurFilter(0.f);
        unsharpFilter = new UnsharpFilter();
        normalFilter.addTarget(blurFilter);
        // Slot 0 receives the original and slot 1 the blurred copy, both coming from normalFilter.
        unsharpFilter.registerFilterLocation(normalFilter, 0);
        unsharpFilter.registerFilterLocation(blurFilter, 1);
        normalFilter.addTarget(unsharpFilter);
        blurFilter.addTarget(unsharpFilter);
        // Only the unsharp stage targets the group, so it is the single output. blurFilter is
        // registered as an inner filter because it neither starts nor ends the group.
        unsharpFilter.addTarget(this);
        registerInitialFilter(normalFilter);
        registerFilter(blurFilter);
        registerTerminalFilter(unsharpFilter);
    }

    @Override
    public void onResult(ApiResponse.Builder builder) {
        if (blurFilter != null) {
            blurFilter.setRadius(builder == null ? 0.f : builder.getRadius());
            Log.i("effectdev", "radius === " + (builder != null ? builder.getRadius() : 0.f));
        }
        if(unsharpFilter != null) {
            unsharpFilter.setSharpness(builder == null ? 0.5f : builder.getSharpness());
            Log.i("effectdev", "radius === " + (builder != null ? builder.getSharpness() : 0.5f));
            unsharpFilter.setThreshold(builder == null ? 0.02f : builder.getThreshold());
            Log.i("effectdev", "radius === " + (builder != null ? builder.getThreshold() : 0.02f));
        }
    }

    @Override
    public void onError(String precision) {
        if (unsharpFilter != null) {
            unsharpFilter.setPrecision(precision);
        }
        if (blurFilter != null) {
            blurFilter.setPrecision(precision);
        }
    }
}
