package app.weather.listener;

import a.u.v;

import java.util.List;

public final class ListChangeObserver implements v {
    public static final ListChangeObserver INSTANCE = new ListChangeObserver();

    @Override
    public final void a(Object t) {
        List listData = (List) t;
    }
}
