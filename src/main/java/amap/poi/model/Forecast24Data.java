/*
 * A plain data holder filled by its producer and read by HourlyView. mForecastHour is final and
 * filled in place, one chart column per entry in list order.
 */
package amap.poi.model;

import java.util.ArrayList;
import java.util.List;

/** The 24-hour chart's data: one entry an hour, and the text that sums them up. */
public class Forecast24Data {
    public final List<ForecastHour> mForecastHour = new ArrayList<>();
    public String mDesc;

    public static class ForecastHour {
        public long mPredictTime;
        public int mIcon;
        public String mCondition;
        public int mTemperature;
        public int mCloudCover;
        public String mAqiDesc;
        public int mAqiValue;
        public int mAqiLevel;
        /**
         * Used by HourlyView as the colour of the AQI text, which is drawn only when mAqiDesc is
         * not null.
         */
        public int mAqiLevelColor;
        public int mAqiLevelColorLight;
        public String mWindDir;
        public String mWindLevel;
        public int mWindSpeed;
    }
}
