// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: the look of its placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class Placeholder {
    // One solid colour with a readable white word in the top corner.
    public static TextView withWord(Context context, int colour, String word) {
        TextView view = new TextView(context);
        view.setBackgroundColor(colour);
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.TOP | Gravity.END);
        view.setPadding(32, 32, 32, 32);
        view.setText(word);
        return view;
    }
}
