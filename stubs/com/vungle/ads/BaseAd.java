// Stand-in for the Liftoff (Vungle) ad SDK's BaseAd: the ad that listener callbacks name.
package com.vungle.ads;

public class BaseAd {}
