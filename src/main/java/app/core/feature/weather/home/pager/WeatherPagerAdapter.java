/*
 * Supplies the home ViewPager's pages. The count comes from setCount. The PageFactory builds each
 * page with the shared view model and owner; the page is then added to the container, created for
 * its position and stored by position, so getCurrentPage can find the page at the pager's current
 * item. destroyItem removes the page, calls destroy and forgets it.
 */
package app.core.feature.weather.home.pager;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import amap.poi.model.WeatherHomePage;
import app.city.picker.CityPickerViewModel;

/**
 * The home pager's pages: one per city, made by the page factory when the pager needs them.
 */
public class WeatherPagerAdapter extends PagerAdapter {
    private final ViewPager pager;
    private final CityPickerViewModel viewModel;
    private final LifecycleOwner owner;
    private final PageFactory factory;
    private final SparseArray<WeatherHomePage> pages = new SparseArray<>();
    private int count;

    public WeatherPagerAdapter(ViewPager pager, CityPickerViewModel viewModel, LifecycleOwner owner, PageFactory factory) {
        this.pager = pager;
        this.viewModel = viewModel;
        this.owner = owner;
        this.factory = factory;
    }

    public void setCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    public WeatherHomePage getCurrentPage() {
        // Null when the page at the current item has not been instantiated yet or has already been
        // destroyed.
        return pages.get(pager.getCurrentItem());
    }

    @Override
    public int getCount() {
        return count;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        WeatherHomePage page = factory.create(container.getContext(), viewModel, owner);
        container.addView(page);
        page.create(position);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        WeatherHomePage page = (WeatherHomePage) object;
        container.removeView(page);
        page.destroy();
        // Forget the position only if it still holds this page. If another page was already stored
        // at the same position, an unconditional remove would lose that newer page.
        if (pages.get(position) == page) {
            pages.remove(position);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // When the count shrinks, pages at or beyond the new count are dropped. For example, going
        // from 4 to 2 removes positions 2 and 3, and pages 0 and 1 are kept, not rebuilt.
        return ((WeatherHomePage) object).getPosition() < count ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface PageFactory {
        WeatherHomePage create(Context context, CityPickerViewModel viewModel, LifecycleOwner owner);
    }
}
