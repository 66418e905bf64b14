// Stand-in for the banner ad library's ad request (an ad service: not available here).
package com.google.ads;

public class AdRequest {
}
