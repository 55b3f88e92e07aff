// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no Maven registry serves.
// The project's layouts only place it (the binding classes hold it as a field), so it is a plain container view.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
