// Stands for androidx.databinding.DataBinderMapper under its short name: a = collectDependencies,
// b(view) = getDataBinder for the one layout the app binds.
package x0;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class a_2 extends DataBinderMapper {
    public List a() {
        return super.collectDependencies();
    }

    public abstract d_2 b(View view);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return a();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Ignores layoutId and component: every view goes to b, while generated mappers return
        // null for unknown layouts.
        return b(view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
