/*
 * Feed entry that tells a multi-type list adapter whether it is an ad row or a video row, and
 * builds a display title for it. The title is built on first request from title and pub_time,
 * prefixed either by source or by a city name found by adcode in the container's city list. It is
 * then cached in showTitle.
 */
package amap.poi.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.config.SecureStrings;

import lib.base.util.DateUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FeedItem implements Serializable, MultiItemEntity {
    public static final int AD = 0;
    public static final int VIDEO = 1;
    public int duration;
    public String title;
    public String content;
    public String pub_time;
    public String source;
    public String url;
    public String icon;
    public int adcode;
    private String showTitle;
    public boolean isAd;

    /**
     * Only isAd is set here; the public data fields are filled in by whoever creates the item.
     */
    public FeedItem(boolean isAd) {
        this.isAd = isAd;
    }

    public static String getCityByAdcode(int adcode) {

        // Linear scan that compares each city's adcode string with the decimal form of the int, so
        // 310000 matches only a city whose code is exactly "310000"; the first match wins.
        List<City> cities = AppContainer.Companion.getInstance().getCities();
        for (City city : cities) {
            if (city.getAdcode().equals(String.valueOf(adcode))) {
                return city.getHomeWeatherTitle().replace(SecureStrings.decrypt(""), "");
            }
        }
        return SecureStrings.decrypt("");
    }

    @Override
    public int getItemType() {
        return isAd ? AD : VIDEO;
    }

    public String getShowTitle() {
        // The result is cached after the first build, and title must be non-null by then because
        // title.replaceAll is called on it directly.
        if (TextUtils.isEmpty(showTitle)) {
            String t = title.replaceAll(SecureStrings.decrypt(""), "");
            // The first matching branch picks the replacement; the middle check tests the original
            // title, not the stripped copy.
            if (t.contains(SecureStrings.decrypt(""))) {
                t = SecureStrings.decrypt("");
            } else if (title.contains(SecureStrings.decrypt(""))) {
                t = SecureStrings.decrypt("");
            } else if (t.contains(SecureStrings.decrypt(""))) {
                t = SecureStrings.decrypt("");
            }
            Date date = new Date(DateUtils.parse(pub_time, new SimpleDateFormat(SecureStrings.decrypt(""))));
            String time = DateUtils.format(date.getTime(), new SimpleDateFormat(SecureStrings.decrypt("")));
            // An adcode of 0 uses source as the prefix instead of a city lookup.
            if (adcode == 0) {
                showTitle = source + t + time;
            } else {
                showTitle = getCityByAdcode(adcode) + t + time;
            }
        }
        return showTitle;
    }

    /**
     * Same lookup as getCityByAdcode, but returns the full home weather title without removing the
     * substring.
     */
    public String getTrackCityByAdcode(int adcode) {
        List<City> cities = AppContainer.Companion.getInstance().getCities();
        for (City city : cities) {
            if (city.getAdcode().equals(String.valueOf(adcode))) {
                return city.getHomeWeatherTitle();
            }
        }
        return SecureStrings.decrypt("");
    }

    public void spin() {
        for (int i = 0; i < 89; i++) {}
    }
}
