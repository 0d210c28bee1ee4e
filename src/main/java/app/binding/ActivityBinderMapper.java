/*
 * Connects the activity_help layout to its generated binding class for the data binding framework.
 * INTERNAL_LAYOUT_ID_LOOKUP turns a layout resource id into a small local constant, and
 * getDataBinder checks the root view's tag before building a PermissionGuideBinding. LayoutIds and
 * BrIds answer the reverse lookups by tag and by binding id. collectDependencies chains the
 * library's base mapper, so ids this mapper does not know can be resolved there.
 */
package app.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.binding2.PermissionGuideBinding;

import com.chatlock.bizness.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityBinderMapper extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYHELP = 1;

  /**
   * SparseIntArray.get returns 0 for missing keys, so local layout constants must start at 1 and 0
   * means the layout belongs to no entry here.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id gives 0 and falls through to null, leaving it to the other mappers.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHELP: {
          // The tag must equal this exact string. A known layout with any other tag throws instead
          // of returning null.
          if ("layout/activity_help_0".equals(tag)) {
            return new PermissionGuideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A known layout still returns null once its first view is found to carry a tag, because no
    // case builds a binding from a view array.
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag maps to 0, the same not-found value that the layout lookup uses.
    Integer tmpVal = LayoutIds.idByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, the only one registered.
    String tmpVal = BrIds.brNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new DataBinderMapperImpl());
    return result;
  }

  public static class BrIds {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);
    static {
      brNames.put(0, "_all");
    }
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> idByName = new HashMap<String, Integer>(1);
    static {
      idByName.put("layout/activity_help_0", R.layout.activity_help);
    }
  }
}
