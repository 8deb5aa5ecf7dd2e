// Stand-in for the ad SDK's AdView (banner and ad view): a plain view showing the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
	public int resumeCount;

	public AdView(Context context) {
		super(context);
		setText("Ad");
	}

	public void resume() {
		// Only counts the calls, while the SDK's AdView resumes the paused ad.
		resumeCount++;
	}
}
