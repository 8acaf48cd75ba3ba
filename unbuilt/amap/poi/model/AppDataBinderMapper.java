/*
 * Data binding mapper that resolves no layouts itself: its tag map and required-tag table are
 * empty, and both binder lookups return null. Binding requests therefore rest on the two library
 * mappers it lists as dependencies.
 */
package amap.poi.model;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.config.SecureStrings;

import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  private static final SparseIntArray requiredTagIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    java.util.ArrayList<DataBinderMapper> mappers = new java.util.ArrayList<DataBinderMapper>(2);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.chad.library.DataBinderMapperImpl());
    return mappers;
  }

  public static class KeyIdMap {
    private KeyIdMap() {}
    public static final HashMap<String, Integer> entries = new HashMap<String, Integer>(0);
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = KeyIdMap.entries.get(tag);
    // A missing tag maps to 0, and the null check stops a null Integer from being unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 has a name; any other id gets null from the SparseArray.
    return IdNameMap.names.get(id);
  }
  public static class IdNameMap {
    private IdNameMap() {}
    public static final SparseArray<String> names = new SparseArray<String>(1);
    static {
      names.put(0, SecureStrings.decrypt(""));
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // requiredTagIds is empty, so get returns the default 0 and no tag check fires; the result is
    // null either way.
    if(requiredTagIds.get(layoutId) > 0){
      if (view.getTag() == null) {
        throw new RuntimeException(SecureStrings.decrypt(""));
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Guards the views[0] access below; only the first view's tag is checked.
    if(views == null || views.length == 0){
      return null;
    }
    if(requiredTagIds.get(layoutId) > 0 && views[0].getTag() == null){
      throw new RuntimeException(SecureStrings.decrypt(""));
    }
    return null;
  }

  public void spinShort() {
    for (int i = 0; i < 42; i++) {}
  }

  public void spinLong() {
    for (int i = 0; i < 93; i++) {}
  }
}
