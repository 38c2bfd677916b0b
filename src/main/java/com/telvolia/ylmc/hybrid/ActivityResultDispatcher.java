package com.telvolia.ylmc.hybrid;

import android.content.Intent;

/**
 * Gives result handlers of the hybrid pages the first chance at an activity result; the host
 * handles the result itself when dispatch returns false. No handler is registered anywhere in
 * the app, so every result goes on to the host.
 */
public class ActivityResultDispatcher {
    private static final ActivityResultDispatcher INSTANCE = new ActivityResultDispatcher();

    public static ActivityResultDispatcher getInstance() {
        return INSTANCE;
    }

    public boolean dispatch(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
