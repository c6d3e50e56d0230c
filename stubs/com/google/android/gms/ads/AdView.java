// Stand-in for Google Mobile Ads' AdView: only named as a field's type.
package com.google.android.gms.ads;

public class AdView {
}
