// Stand-in for the Android support library's LinearLayoutManager, which no registry here serves:
// it only tells a RecyclerView which way to lay out its items.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    final int orientation;

    public LinearLayoutManager(Context context) {
        this(context, LinearLayout.VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here; the support library lays the items out reversed.
        this.orientation = orientation;
    }
}
