/*
 * Gives every alert row, the last one included, a bottom offset of the home_alert_spacing
 * dimension in pixels. The offset is read from the row view's resources on each layout pass.
 */
package core.main.weather.ui.home.alert;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blessing.calendar.R;

/** Space between the alert rows. */
public class AlertItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = view.getResources().getDimensionPixelSize(R.dimen.home_alert_spacing);
    }
}
