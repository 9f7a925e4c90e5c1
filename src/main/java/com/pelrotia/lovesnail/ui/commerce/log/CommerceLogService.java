package com.pelrotia.lovesnail.ui.commerce.log;

import lordazo.annotation.ClickEvent;
import lordazo.annotation.ExposureTrack;
import lordazo.annotation.MapParam;

import java.util.Map;

/** Tracking points of the boost (exposure) entrance on the likes list, sent through ServiceRouter. */
public interface CommerceLogService {
    @ExposureTrack(requireId = "m900178", page = "likeme.user_list", action = "content.exposure_entrance")
    void logExpose(@MapParam Map<String, String> map);

    @ClickEvent(requireId = "m900179", page = "likeme.user_list", action = "content.exposure_entrance")
    void logClick(@MapParam Map<String, String> map);
}
