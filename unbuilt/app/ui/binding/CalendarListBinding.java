/*
 * Binds a layout whose root is a CalendarLayout holding one RecyclerView, exposed as calendarList.
 * inflate creates the tree without attaching it, adds it to parent if asked, and hands it to bind.
 * bind then finds the RecyclerView or throws NullPointerException carrying that id's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import amap.poi.model.CalendarLayout;

import com.blessing.calendar.R;

public final class CalendarListBinding implements ViewBinding {
    @NonNull
    private final CalendarLayout rootView;

    @NonNull
    public final RecyclerView calendarList;

    /**
     * Private; bind calls it only after the RecyclerView lookup returned non-null.
     */
    private CalendarListBinding(@NonNull CalendarLayout rootView,
            @NonNull RecyclerView calendarList) {
        this.rootView = rootView;
        this.calendarList = calendarList;
    }

    @NonNull
    @Override
    public CalendarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bcl_iaasr, parent, false);
        if (attachToParent) {
            // Adding needs a non-null parent, so pass attachToParent as false whenever parent is
            // null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarListBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.view_Calendar_RecyclerView;
            RecyclerView calendarList = rootView.findViewById(id);
            if (calendarList == null) {
                break missingId;
            }

            // If the layout's root is any view type other than CalendarLayout, this cast throws
            // ClassCastException.
            return new CalendarListBinding((CalendarLayout) rootView, calendarList);
        }
        // Converts the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
