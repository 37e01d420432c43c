// Stand-in for the Facebook SDK interface CallbackManager: the activities hand their
// onActivityResult to it, and it passes a login or share result on to the callback registered
// for that request. Factory.create() makes one (a CallbackManagerImpl).
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
