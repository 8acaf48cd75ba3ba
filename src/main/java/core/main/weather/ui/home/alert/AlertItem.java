/*
 * bind reads the alert from getValue on every call, so a recycled row is fully reset. The alert's
 * type gives the icon, and its level gives both the icon's background resource and the title
 * colour.
 */
package core.main.weather.ui.home.alert;

import android.widget.TextView;

import amap.poi.model.AlertLevel;
import amap.poi.model.WeatherData;
import app.recycler.base.ValueAdapterItem;

import com.blessing.calendar.R;

import common.core.adapter.ItemViewHolder;

/**
 * A weather alert row of the home page: the alert type's icon on its level's colour, and the title in that colour.
 */
public class AlertItem extends ValueAdapterItem<WeatherData.BeanAlert.BeanItem> {
    public AlertItem(WeatherData.BeanAlert.BeanItem item) {
        super(item, R.layout.item_home_alert);
    }

    @Override
    public void bind(ItemViewHolder holder) {
        WeatherData.BeanAlert.BeanItem item = getValue();
        AlertLevel level = item.getCodeLevel();
        holder.setImageResource(R.id.view_Alert_Icon, item.getCodeType().getLogo());
        holder.getView(R.id.view_Alert_Icon).setBackgroundResource(level.getBackgroundRes());
        // The holder is a raw type, so getView returns a plain View and needs this cast. The id
        // must name a TextView.
        TextView title = (TextView) holder.getView(R.id.view_Alert_Title);
        title.setText(item.getTitle());
        // setTextColor takes a resolved colour value, not a resource id.
        title.setTextColor(level.getTextColor());
    }
}
