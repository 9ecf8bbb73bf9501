// Stand-in for the push service: it records the user registered for pushes instead of calling the service.
package com.bralevo.live.utils;

public class EzPushHelper {
    private static String registeredUser;

    public static void updateUser() {
        registeredUser = U.app().getUserData().getLogin();
    }

    public static String getRegisteredUser() {
        return registeredUser;
    }
}
