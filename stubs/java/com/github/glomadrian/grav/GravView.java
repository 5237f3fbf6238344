// Stand-in for the GravView animated background (no registry serves the library): a plain view.
package com.github.glomadrian.grav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GravView extends View {
    public GravView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
