/*
 * Shows four life-index tiles (dressing, cold risk, car washing and ultraviolet) in a staggered
 * vertical grid. bindDaily or bindRealtime rebuilds the shared items list from a daily or realtime
 * weather bean. Each tile takes the index's desc as its value, plus a fixed title string and a
 * fixed icon; submitItems then hands a copy of the list to the adapter. Each IndexItem writes its
 * value, title and icon into the one row layout all tiles share.
 */
package app.weather.index;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.config.SecureStrings;
import app.recycler.base.AdapterItem;
import app.recycler.base.ItemTypeAdapter;
import amap.poi.model.WeatherData;

import com.blessing.calendar.R;

import common.core.adapter.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LifeIndexPanel {
    /**
     * One tile; the layout id goes to AdapterItem, and bind fills three views of that row.
     */
    public static final class IndexItem extends AdapterItem {
        public String value;
        public String title;
        public String description;
        public int iconRes;

        public IndexItem(String value, String typeTitle, int iconRes, String description) {
            super(R.layout.bcl_iaass);
            this.iconRes = iconRes;
            this.value = value;
            this.title = typeTitle;
            this.description = description;
        }


        @Override
        public void attach(Context context) {
            super.attach(context);
        }

        @Override
        public void bind(ItemViewHolder holder) {
            holder.setText(com.third.party.tts.R.id.view_Value, value);
            holder.setText(com.third.party.tts.R.id.view_Title, title);
            holder.setImageResource(com.third.party.tts.R.id.view_Icon, iconRes);
        }
    }


    /**
     * submitItems copies items into a fresh List<AdapterItem>, the type the adapter takes, so a
     * later items.clear() does not empty the list already handed over.
     */
    private final ItemTypeAdapter adapter = new ItemTypeAdapter();
    private final List<IndexItem> items = new ArrayList<>();


    /**
     * The view must contain this RecyclerView id. With 4 spans, the four tiles fill one row, and
     * item animations are off, so rebinding swaps tiles without change animations.
     */
    public LifeIndexPanel(View view) {
        RecyclerView rv = view.findViewById(R.id.view_Calendar_RecyclerView);
        rv.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        rv.setItemAnimator(null);
        rv.setAdapter(adapter);

    }

    public void submitItems() {
        List<AdapterItem> adapterItems = new ArrayList<>();
        adapterItems.addAll(items);
        adapter.setItems(adapterItems);
    }

    /**
     * Clearing first makes a repeat call replace the four tiles instead of appending. Each getter
     * chain assumes the bean and its four index objects are non-null.
     */
    public void bindDaily(WeatherData.BeanDaily.BeanItem daily) {
        items.clear();
        items.add(new IndexItem(daily.getDressing().getDesc(),
                SecureStrings.encrypt(""), com.third.party.tts.R.drawable.ic_home_weather_cy, daily.getDressing().getSub_desc()));
        items.add(new IndexItem(daily.getCold_risk().getDesc(),
                SecureStrings.encrypt(""), com.third.party.tts.R.drawable.ic_home_weather_gm, daily.getCold_risk().getSub_desc()));
        items.add(new IndexItem(daily.getCar_washing().getDesc(),
                SecureStrings.encrypt(""), com.third.party.tts.R.drawable.ic_home_weather_xc, daily.getCar_washing().getSub_desc()));
        items.add(new IndexItem(daily.getUltraviolet().getDesc(),
                SecureStrings.encrypt(""), com.third.party.tts.R.drawable.ic_home_weather_zwx, daily.getUltraviolet().getSub_desc()));
        submitItems();
    }

    /**
     * Same four tiles in the same order as bindDaily, built from the realtime bean; whichever bind
     * runs last decides what is shown.
     */
    public void bindRealtime(WeatherData.BeanRealtime realtime) {
        items.clear();
        items.add(new IndexItem(realtime.getDressing().getDesc(),
                SecureStrings.encrypt(""), com.third.party.tts.R.drawable.ic_home_weather_cy, realtime.getDressing().getSub_desc()));
        items.add(new IndexItem(realtime.getCold_risk().getDesc(),
                SecureStrings.encrypt(""), com.third.party.tts.R.drawable.ic_home_weather_gm, realtime.getCold_risk().getSub_desc()));
        items.add(new IndexItem(realtime.getCar_washing().getDesc(),
                SecureStrings.encrypt(""), com.third.party.tts.R.drawable.ic_home_weather_xc, realtime.getCar_washing().getSub_desc()));
        items.add(new IndexItem(realtime.getUltraviolet().getDesc(),
                SecureStrings.encrypt(""), com.third.party.tts.R.drawable.ic_home_weather_zwx, realtime.getUltraviolet().getSub_desc()));
        submitItems();
    }
}
