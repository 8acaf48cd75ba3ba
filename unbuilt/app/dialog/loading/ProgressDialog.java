/*
 * A loading dialog that shows a trimmed message beside an image that is passed to e_2 on
 * construction; it does nothing extra on dismiss.
 */
package app.dialog.loading;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.blessing.calendar.R;

import c.n.a.a.e_2;

public class ProgressDialog extends BaseLoadingDialog
{
    public ProgressDialog(final Activity activity, final String text) {
        super(activity);
        // text must not be null, because it is trimmed.
        final ImageView imageView = this.contentView.findViewById(R.id.progress_view);
        ((TextView)this.contentView.findViewById(R.id.progress_text)).setText(text.trim());
        e_2.h(imageView).O(360.0f).m(500L).K(-1).L(1).d0();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bcl_iaaxj;
    }

    @Override
    public void onDismissed() {
    }
}
