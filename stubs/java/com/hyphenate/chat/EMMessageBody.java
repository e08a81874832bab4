// Stand-in for the Hyphenate (Easemob) chat SDK, which needs native libraries and its cloud: a message's content.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
