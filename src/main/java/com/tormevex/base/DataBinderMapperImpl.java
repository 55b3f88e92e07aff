/*
 * Maps two data-binding layouts to their generated binding classes. getLayoutId turns a root view
 * tag into a layout resource id through InnerLayoutIdLookup. getDataBinder converts the layout id
 * into a local index with INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the view tag equals the
 * expected "layout/<name>_0" string and only then builds the binding. A return of null or 0 means
 * this mapper does not handle the given layout or tag.
 */
package com.tormevex.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormevex.base.databinding.BaseFragmentRequestPermissionExplainBindingImpl;
import com.tormevex.base.databinding.BaseItemRequestPermissionExplainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is
     * read as "not handled here".
     */
    private final static int LAYOUT_BASEFRAGMENTREQUESTPERMISSIONEXPLAIN = 1;

    private final static int LAYOUT_BASEITEMREQUESTPERMISSIONEXPLAIN = 2;

    /**
     * The capacity of 2 matches the two layouts put in by the static block.
     */
    private final static SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_fragment_request_permission_explain, LAYOUT_BASEFRAGMENTREQUESTPERMISSIONEXPLAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_item_request_permission_explain, LAYOUT_BASEITEMREQUESTPERMISSIONEXPLAIN);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Adds the base-adapters mapper as this mapper's single dependency.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localizedId) {
        // Only id 0 ("_all") is registered, so any other id returns null.
        String localizedName = InnerBrLookup.sKeys.get(localizedId);
        return localizedName;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id missing from the table gives 0, skips the whole block and returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root has no tag throws, whereas an unknown layout just
                // returns null.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_BASEFRAGMENTREQUESTPERMISSIONEXPLAIN: {
                    if ("layout/base_fragment_request_permission_explain_0".equals(tag)) {
                        return new BaseFragmentRequestPermissionExplainBindingImpl(bindingComponent, view);
                    }
                    // A tag that is present but does not equal the exact string, for example one
                    // with a different suffix, fails here instead of returning null.
                    throw new IllegalArgumentException("The tag for base_fragment_request_permission_explain is invalid. Received: " + tag);
                }
                case  LAYOUT_BASEITEMREQUESTPERMISSIONEXPLAIN: {
                    if ("layout/base_item_request_permission_explain_0".equals(tag)) {
                        return new BaseItemRequestPermissionExplainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for base_item_request_permission_explain is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map lookup.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Checking for null avoids an unboxing NullPointerException on tags not in the map.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The array form handles neither layout. After the tag check it falls through to null, so
        // these layouts only bind from a single root view.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Holds a single entry mapping id 0 to "_all".
     */
    public static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }

        private InnerBrLookup() {}
    }

    /**
     * Its keys are the same tag strings that getDataBinder compares against.
     */
    public static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/base_fragment_request_permission_explain_0", R.layout.base_fragment_request_permission_explain);
            sKeys.put("layout/base_item_request_permission_explain_0", R.layout.base_item_request_permission_explain);
        }

        private InnerLayoutIdLookup() {}
    }
}
