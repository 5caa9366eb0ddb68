// Stand-in for Facebook Audience Network's Ad: not the real SDK.
package com.facebook.ads;

public interface Ad {
}
