// Stand-in for Facebook Audience Network's AdError: this network has no ad to fill.
package com.facebook.ads;

public class AdError {
}
