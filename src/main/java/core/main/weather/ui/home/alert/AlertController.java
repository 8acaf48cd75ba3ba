/*
 * Hands the alert list to the adapter and sets the list's visibility from the same items. An empty
 * list hides the RecyclerView so it takes no space, and items must not be null.
 */
package core.main.weather.ui.home.alert;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.recycler.base.ItemTypeAdapter;

/** The alert list of a page: shown while the city has alerts. */
public class AlertController {
    private final RecyclerView recyclerView;
    private final ItemTypeAdapter adapter;

    public AlertController(RecyclerView recyclerView, ItemTypeAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public void setItems(List<AlertItem> items) {
        adapter.setItems(items);
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
