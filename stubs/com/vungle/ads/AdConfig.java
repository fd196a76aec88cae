// Stand-in for the Liftoff (Vungle) ad SDK's AdConfig: an ad's options; the app sets none.
package com.vungle.ads;

public class AdConfig {}
