/*
 * Keeps an editable `UserInfo` per holder, next to a static current user that all holders share,
 * and merges JSON updates into both. `updateUserInfo` parses the JSON, then copies each non-null
 * field that differs from the current user into both objects by reflection and marks the holder
 * changed. `setCurrentUser` has to run before `updateUserInfo`; with no current user the merge
 * throws inside the try and is only logged.
 */
package app.profile.web;

import com.pelrotia.lovesnail.ui.me.bean.UserAddress;
import com.pelrotia.lovesnail.ui.me.bean.UserComplete;
import com.pelrotia.lovesnail.ui.me.bean.UserInfo;

import network.gson.GsonUtils;

public class UserInfoHolder {
    /**
     * Parsed from an empty JSON object, so it starts non-null with every field at Gson's default.
     */
    private UserInfo userInfo = GsonUtils.fromJson2("{}", UserInfo.class);
    private static UserInfo currentUser;
    private boolean changed = false;

    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    /**
     * Copies the address code into `liveAddress` before returning, so callers see the two in step.
     */
    public UserInfo getUserInfo() {
        if (userInfo != null && userInfo.address != null) {
            userInfo.liveAddress = userInfo.address.getCode();
        }
        return userInfo;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setCurrentUser(UserInfo currentUser) {
        UserInfoHolder.currentUser = currentUser;
    }


    public void updateUserInfo(String json) {
        try {
            UserInfo newUserInfo = GsonUtils.fromJson2(json, UserInfo.class);
            // When the JSON carries an avatar that differs from the current one and sends no
            // completion info, completion is set to `UserComplete(1, 1)`.
            if(newUserInfo.avatar != null
                    && newUserInfo.complete == null
                    && !newUserInfo.avatar.equals(currentUser.avatar)){
                newUserInfo.complete = new UserComplete(1, 1);
            }
            // copy every non-null field that differs into both user objects
            for (int i = 0; i < newUserInfo.getClass().getDeclaredFields().length; i++) {
                Object filed = newUserInfo.getClass().getDeclaredFields()[i].get(newUserInfo);
                // A null field in the JSON never overwrites, so an update cannot clear a stored
                // value.
                if (filed != null && !filed.equals(currentUser.getClass().getDeclaredFields()[i].get(currentUser))) {
                    currentUser.getClass().getDeclaredFields()[i].set(currentUser, filed);
                    userInfo.getClass().getDeclaredFields()[i].set(userInfo, filed);
                    setChanged(true);
                }
            }
        } catch (Exception e) {
            // Any exception stops the merge at that field; fields copied before it stay copied and
            // may already have set `changed`.
            e.printStackTrace();
        }
    }

}
