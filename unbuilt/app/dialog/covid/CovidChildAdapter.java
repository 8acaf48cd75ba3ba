/*
 * Binds each COVID19Child item to a list row. It sets the title, the number and its colour, and
 * composes a line in the tv_yesterday view from the item's relative value.
 */
package app.dialog.covid;

import android.widget.TextView;

import shell.home.view.page.screen.CovidData;

import app.config.SecureStrings;

import com.blankj.utilcode.util.SpanUtils;
import com.blessing.calendar.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CovidChildAdapter extends BaseQuickAdapter<CovidData.COVID19Child,BaseViewHolder> {

    public CovidChildAdapter(@Nullable List<CovidData.COVID19Child> data) {
        super(R.layout.bcl_iaarm, data);
    }
    @Override
    public void convert(@NotNull BaseViewHolder helper, CovidData.COVID19Child data) {
        helper.setText(com.third.party.tts.R.id.tv_title,data.title)
                .setText(com.blessing.calendar.R.id.tv_num, String.valueOf(data.num)).setTextColor(com.blessing.calendar.R.id.tv_num,data.getColor());
        SpanUtils.with((TextView) helper.itemView.findViewById(com.blessing.calendar.R.id.tv_yesterday))
                .a(SecureStrings.encrypt("hffFyPXJ"))
                .a(data.relative>=0L? (SecureStrings.encrypt("SA==")+data.relative): String.valueOf(data.relative))
                .G(data.getColor())
                .p();
    }
}
