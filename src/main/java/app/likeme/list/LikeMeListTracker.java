package app.likeme.list;

import lordazo.annotation.ClickEvent;
import lordazo.annotation.MapParam;

import java.util.Map;

/** The tap on a card of the received-likes list (sent through ServiceRouter). */
public interface LikeMeListTracker {
    @ClickEvent(requireId = "m900042", page = "likeme.user_list", action = "content.profile_card")
    void profileCardTrack(@MapParam Map<String, ?> map);
}
