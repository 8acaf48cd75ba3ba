/*
 * Exposes the views of the bcl_iaarg layout as Activity properties. Each property looks its view
 * up with findViewById on every read, and nothing is cached. They work only once that layout is
 * the activity's content, and each declared type must match the view's class in the layout.
 */
package kotlinx.android.synthetic.main.bcl_iaarg

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blessing.calendar.R

// The views of layout bcl_iaarg (CitySelectActivity), as the Kotlin Android Extensions plugin would offer them.

val Activity.layout_ActionBar: View get() = findViewById(R.id.layout_ActionBar)
val Activity.view_Cancel: TextView get() = findViewById(R.id.view_Cancel)
val Activity.view_EditText: EditText get() = findViewById(R.id.view_EditText)
val Activity.view_Clear: ImageView get() = findViewById(R.id.view_Clear)
val Activity.view_GpsCityName: TextView get() = findViewById(R.id.view_GpsCityName)
val Activity.view_GpsCitySearch: View get() = findViewById(R.id.view_GpsCitySearch)
val Activity.view_GpsCitySearchAnimation: View get() = findViewById(R.id.view_GpsCitySearchAnimation)
/**
 * Separate from view_SearchRecyclerView, which is the list that shows the search results.
 */
val Activity.view_RecyclerView: RecyclerView get() = findViewById(R.id.view_RecyclerView)
val Activity.layout_Search: View get() = findViewById(R.id.layout_Search)
val Activity.view_SearchRecyclerView: RecyclerView get() = findViewById(R.id.view_SearchRecyclerView)
/**
 * Shows the typed text when a search matches nothing, and the results list is then gone.
 */
val Activity.view_SearchTips: TextView get() = findViewById(R.id.view_SearchTips)
val Activity.view_SearchLoading: View get() = findViewById(R.id.view_SearchLoading)
