// Stand-in for the Hyphenate (Easemob) chat SDK, which needs native libraries and its cloud: the app has no groups,
// so there is nothing to load.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
